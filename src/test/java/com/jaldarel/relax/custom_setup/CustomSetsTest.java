/*
 * Drives the custom-set screens of a paid app through Robolectric, as a person would. Each click
 * or dialog answer idles the main looper so posted work runs. Each started activity is then taken
 * from the application's queue by started() and built from that intent. Controllers are paused and
 * resumed so the set creator and the set list reload from the set and exercise databases after
 * another screen saved. Some tests seed SetDbAdapter and ExerciseDbAdapter directly, opening and
 * closing them before any screen is built. Dialog text and buttons come from ShadowAlertDialog's
 * latest dialog.
 */
package com.jaldarel.relax.custom_setup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.jaldarel.relax.R;
import com.jaldarel.relax.exercise.CustomExerciseActivity;
import com.jaldarel.relax.exercise_creator.ExerciseCreatorActivity;
import com.jaldarel.relax.exercise_creator.ExerciseEditorActivity;
import com.jaldarel.relax.objects.ExerciseDbAdapter;
import com.jaldarel.relax.objects.SetDbAdapter;
import com.jaldarel.relax.set_creator.SetCreatorActivity;
import com.jaldarel.relax.setup1.Setup1Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

/**
 * Custom sets on a paid app, used as a person would: setup 1 -> custom list -> set creator ->
 * exercise creator / editor, and back to the list to run or delete a set.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomSetsTest {

	/**
	 * A plain Application is enough here: these tests only need preferences and a context.
	 */
	private final Application mApp = RuntimeEnvironment.getApplication();

	@Before
	public void setPaid() {
		// commit() writes at once, before any screen reads the "purchased" flag.
		// unpaidLiteHasNoCustomButton clears it again.
		mApp.getSharedPreferences("purchase.dat", 0).edit().putBoolean("purchased", true).commit();
	}

	@Test
	public void makeEditAndRunSet() {
		Activity setup1 = Robolectric.buildActivity(Setup1Activity.class).setup().get();
		// started() below skips any first-run help screen that setup 1 may start first.
		click(setup1.findViewById(R.id.custom_button));
		ActivityController<CustomSetupActivity> list =
				Robolectric.buildActivity(CustomSetupActivity.class, started(CustomSetupActivity.class)).setup();

		newSet(list.get(), "Calm");
		Intent creatorIntent = started(SetCreatorActivity.class);
		assertEquals("Calm", creatorIntent.getStringExtra("name"));
		ActivityController<SetCreatorActivity> creator =
				Robolectric.buildActivity(SetCreatorActivity.class, creatorIntent).setup();

		// The values follow addExercise's picker order: inhale, retain 1, exhale, retain 2,
		// minutes, pause. So 4, 2, 4, 0, 1, 5 gives the pattern "4:2:4:-", "1 min" and "5 sec".
		addExercise(creator, 4, 2, 4, 0, 1, 5);
		addExercise(creator, 6, 0, 6, 2, 2, 0);
		assertRow(creator.get(), 0, "4:2:4:-", "1 min", "5 sec");
		// A zero retain shows as "-" in the pattern, while a zero pause still reads "0 sec".
		assertRow(creator.get(), 1, "6:-:6:2", "2 min", "0 sec");
		// The next free slot offers its add button; the ones after it are dimmed.
		assertEquals(1f, addButton(creator.get(), 2).getAlpha(), 0f);
		assertTrue(addButton(creator.get(), 3).getAlpha() < 1f);

		// The editor opens on the row's values; a change shows in the row once saved.
		ExerciseEditorActivity editor = openEditor(creator.get(), 0);
		// Unlike the new-exercise form checked at 537, the editor shows a delete button.
		assertEquals(View.VISIBLE, editor.findViewById(R.id.delete_button).getVisibility());
		// The editor opens on row 0's stored values, in the same order as addExercise.
		assertPickers(editor, 4, 2, 4, 0, 1, 5);
		((NumberPicker) editor.findViewById(R.id.inhale_picker)).setValue(5);
		click(editor.findViewById(R.id.save_button));
		assertTrue(editor.isFinishing());
		// The creator reloads its rows from the database on resume, so the saved inhale of 5
		// shows.
		creator.pause().resume();
		assertRow(creator.get(), 0, "5:2:4:-", "1 min", "5 sec");

		editor = openEditor(creator.get(), 1);
		click(editor.findViewById(R.id.delete_button));
		creator.pause().resume();
		assertRow(creator.get(), 0, "5:2:4:-", "1 min", "5 sec");
		// After row 1 is deleted the set holds one exercise, and row 1 loses its exercise buttons.
		assertEquals(View.INVISIBLE, row(creator.get(), 1).findViewById(R.id.exercise_buttons).getVisibility());

		// Back in the list: a tap marks "Calm", OK runs it.
		list.pause().resume();
		// A tap at position 0 selects the first name in the list.
		ListView names = pick(list.get(), 0);
		assertEquals("Calm", ((TextView) names.getChildAt(0).findViewById(R.id.textView)).getText().toString());
		assertEquals(View.VISIBLE, names.getChildAt(0).findViewById(R.id.check_mark).getVisibility());
		click(list.get().findViewById(R.id.ok_button));
		Intent run = started(CustomExerciseActivity.class);
		assertEquals("Calm", run.getStringExtra("name"));
		Activity exercise = Robolectric.buildActivity(CustomExerciseActivity.class, run).setup().get();
		// "1:00" is the one minute of the single exercise left in the set.
		assertEquals("1:00", ((TextView) exercise.findViewById(R.id.timer_textView)).getText().toString());
	}

	@Test
	public void deletingCloseTheGapSoANewExerciseComesLast() {
		// The arguments to create() are, going by the rows checked below: minutes, pause, inhale,
		// retain 1, exhale, retain 2. So create(1, 0, 2, 0, 1, 0) shows as "2:-:1:-", "1 min", "0
		// sec".
		SetDbAdapter sets = new SetDbAdapter(mApp);
		ExerciseDbAdapter exercises = new ExerciseDbAdapter(mApp);
		sets.open();
		exercises.open();
		sets.create("Calm");
		for (int inhale = 1; inhale <= 3; inhale++) {
			// The long row id from create() is narrowed to int for addExercise.
			sets.addExercise("Calm", (int) exercises.create(1, 0, inhale, 0, 1, 0));
		}
		sets.close();
		exercises.close();
		ActivityController<SetCreatorActivity> creator = Robolectric.buildActivity(SetCreatorActivity.class,
				new Intent(mApp, SetCreatorActivity.class).putExtra("name", "Calm")).setup();

		// Deleting row 0 (inhale 1) moves inhale 2 and inhale 3 up to rows 0 and 1. The new inhale
		// 4 must then land in row 2, with no gap left.
		click(openEditor(creator.get(), 0).findViewById(R.id.delete_button));
		creator.pause().resume();
		addExercise(creator, 4, 0, 1, 0, 1, 0);
		assertRow(creator.get(), 0, "2:-:1:-", "1 min", "0 sec");
		assertRow(creator.get(), 1, "3:-:1:-", "1 min", "0 sec");
		assertRow(creator.get(), 2, "4:-:1:-", "1 min", "0 sec");
	}

	@Test
	public void aFullSetKeepsItsSixExercisesWhenOneMoreIsAdded() {
		SetDbAdapter sets = new SetDbAdapter(mApp);
		sets.open();
		sets.create("Full");
		// Seven ids are added but only 1 to 6 come back, in order, so the seventh is dropped. The
		// ids need no matching exercise rows.
		for (int rowId = 1; rowId <= 7; rowId++) {
			sets.addExercise("Full", rowId);
		}
		assertEquals(Arrays.asList(1, 2, 3, 4, 5, 6), sets.fetchAllExerciseIds("Full"));
		sets.close();
	}

	@Test
	public void namesAndPickingAreChecked() {
		// The list is built directly, with no setup 1 screen before it.
		ActivityController<CustomSetupActivity> screen = Robolectric.buildActivity(CustomSetupActivity.class).setup();
		CustomSetupActivity list = screen.get();
		newSet(list, "Calm");
		// Taking the set creator start here leaves the queue empty for the null check at 468.
		started(SetCreatorActivity.class);
		// The resume reloads the list, so it now holds "Calm".
		screen.pause().resume();

		newSet(list, "Calm");
		// A second "Calm" is refused with the duplicate-name message.
		assertEquals(string(R.string.dialog_duplicateName), message());
		newSet(list, "");
		// An empty name is refused with the valid-name message.
		assertEquals(string(R.string.enter_valid_name), message());
		// Neither refused name starts a set creator.
		assertNull(shadowOf(mApp).getNextStartedActivity());

		// Preview and OK ask for a pick first; once picked, preview opens the set creator.
		for (int button : new int[] {R.id.preview_button, R.id.ok_button}) {
			// The reset clears the earlier dialogs, so message() reads the one this click opens.
			ShadowAlertDialog.reset();
			click(list.findViewById(button));
			assertEquals(string(R.string.dialog_preview), message());
		}
		assertNull(shadowOf(mApp).getNextStartedActivity());
		// Once a set is picked, preview opens the set creator for that set.
		pick(list, 0);
		click(list.findViewById(R.id.preview_button));
		assertEquals("Calm", started(SetCreatorActivity.class).getStringExtra("name"));
	}

	@Test
	public void longPressAndYesDeletesSetAndItsExercises() {
		SetDbAdapter sets = new SetDbAdapter(mApp);
		ExerciseDbAdapter exercises = new ExerciseDbAdapter(mApp);
		sets.open();
		exercises.open();
		sets.create("Calm");
		sets.create("Deep");
		int id = (int) exercises.create(1, 5, 4, 2, 4, 0);
		sets.addExercise("Calm", id);
		sets.close();
		exercises.close();

		CustomSetupActivity list = Robolectric.buildActivity(CustomSetupActivity.class).setup().get();
		// The first long press answered with No keeps both sets.
		longPress(list, 0);
		answer(DialogInterface.BUTTON_NEGATIVE);
		assertEquals(2, names(list).getAdapter().getCount());

		longPress(list, 0);
		assertEquals(string(R.string.dialog_deleteExercise), message());
		answer(DialogInterface.BUTTON_POSITIVE);
		ListView names = names(list);
		assertEquals(1, names.getAdapter().getCount());
		// The list items are the set names. "Calm" at position 0 was deleted, so "Deep" is left.
		assertEquals("Deep", names.getAdapter().getItem(0));
		exercises.open();
		// An empty cursor shows that the set's exercise row was deleted along with the set.
		assertEquals(0, exercises.fetchRow(id).getCount());
		exercises.close();
	}

	@Test
	public void unpaidLiteHasNoCustomButton() {
		// Clearing "purchase.dat" undoes the paid flag set in setPaid.
		mApp.getSharedPreferences("purchase.dat", 0).edit().clear().commit();
		Activity setup1 = Robolectric.buildActivity(Setup1Activity.class).setup().get();
		// isShown() is false if the button or any of its parents is not visible.
		assertFalse(setup1.findViewById(R.id.custom_button).isShown());
	}

	//region helpers

	private void newSet(Activity list, String name) {
		// The new-set dialog's custom view is taken to be the EditText for the name.
		click(list.findViewById(R.id.new_button));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText(name);
		answer(DialogInterface.BUTTON_POSITIVE);
	}

	private void addExercise(ActivityController<SetCreatorActivity> creator, int... values) {
		SetCreatorActivity activity = creator.get();
		int slot = 0;
		// The helper scans for the first row without exercise buttons, which is the next free
		// slot.
		while (row(activity, slot).findViewById(R.id.exercise_buttons).getVisibility() == View.VISIBLE) {
			slot++;
		}
		// The clickable part is the buttonView nested inside the row's add button.
		click(row(activity, slot).findViewById(R.id.addExercise_button).findViewById(R.id.buttonView));
		Intent intent = started(ExerciseCreatorActivity.class);
		// Every set used with this helper is named "Calm", and the name must travel in the intent
		// extra.
		assertEquals("Calm", intent.getStringExtra("name"));
		ExerciseCreatorActivity form = Robolectric.buildActivity(ExerciseCreatorActivity.class, intent).setup().get();
		// A new-exercise form hides the delete button.
		assertEquals(View.GONE, form.findViewById(R.id.delete_button).getVisibility());
		int[] ids = {R.id.inhale_picker, R.id.retain1_picker, R.id.exhale_picker, R.id.retain2_picker,
				R.id.duration_picker, R.id.pause_picker};
		// values must give at least six numbers, one per picker, in the order of ids.
		for (int i = 0; i < ids.length; i++) {
			((NumberPicker) form.findViewById(ids[i])).setValue(values[i]);
		}
		click(form.findViewById(R.id.save_button));
		assertTrue(form.isFinishing());
		// The resume makes the creator reload, so the next call finds the new row filled.
		creator.pause().resume();
	}

	private ExerciseEditorActivity openEditor(Activity creator, int slot) {
		// A row's left (pattern) button opens the editor for that exercise.
		click(row(creator, slot).findViewById(R.id.left_button).findViewById(R.id.buttonView));
		Intent intent = started(ExerciseEditorActivity.class);
		assertEquals("Calm", intent.getStringExtra("name"));
		return Robolectric.buildActivity(ExerciseEditorActivity.class, intent).setup().get();
	}

	private static void assertPickers(Activity form, int... values) {
		int[] ids = {R.id.inhale_picker, R.id.retain1_picker, R.id.exhale_picker, R.id.retain2_picker,
				R.id.duration_picker, R.id.pause_picker};
		for (int i = 0; i < ids.length; i++) {
			assertEquals(values[i], ((NumberPicker) form.findViewById(ids[i])).getValue());
		}
	}

	private static void assertRow(Activity creator, int slot, String pattern, String minutes, String pause) {
		View row = row(creator, slot);
		assertEquals(View.VISIBLE, row.findViewById(R.id.exercise_buttons).getVisibility());
		assertEquals(pattern, buttonText(row, R.id.left_button));
		assertEquals(minutes, buttonText(row, R.id.middle_button));
		assertEquals(pause, buttonText(row, R.id.right_button));
	}

	private static View addButton(Activity creator, int slot) {
		return row(creator, slot).findViewById(R.id.addExercise_button).findViewById(R.id.buttonView);
	}

	private static View row(Activity creator, int slot) {
		// Rows are taken as the children of R.id.list, in slot order.
		return ((ViewGroup) creator.findViewById(R.id.list)).getChildAt(slot);
	}

	private static String buttonText(View row, int id) {
		return ((TextView) row.findViewById(id).findViewById(R.id.buttonView)).getText().toString();
	}

	private static ListView names(Activity list) {
		ListView names = (ListView) list.findViewById(R.id.list);
		// populateItems makes the ListView create its item views, so getChildAt and findViewById
		// on the rows return the items.
		shadowOf(names).populateItems();
		return names;
	}

	private static ListView pick(Activity list, int position) {
		ListView names = names(list);
		// The second populateItems rebuilds the rows, so the check mark of the picked item is
		// visible.
		shadowOf(names).performItemClick(position);
		shadowOf(names).populateItems();
		return names;
	}

	private static void longPress(Activity list, int position) {
		ListView names = names(list);
		// The long-click listener is called directly, with the position also passed as the id.
		// idle() then lets the confirm dialog show.
		names.getOnItemLongClickListener().onItemLongClick(names, names.getChildAt(position), position, position);
		idle();
	}

	private static void answer(int which) {
		// which is a DialogInterface button constant, for example BUTTON_POSITIVE for Yes.
		ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
		idle();
	}

	private static String message() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	private String string(int id) {
		return mApp.getString(id);
	}

	/** The next started activity of this type; others (the first-run help screen) are skipped. */
	private Intent started(Class<? extends Activity> type) {
		// Intents of other types are taken off the queue and dropped, so a later call cannot see
		// them.
		Intent intent;
		while ((intent = shadowOf(mApp).getNextStartedActivity()) != null) {
			if (intent.getComponent().getClassName().equals(type.getName())) {
				return intent;
			}
		}
		// An empty queue with no match fails the test and names the missing screen.
		throw new AssertionError(type.getSimpleName() + " was not started");
	}

	private static void click(View view) {
		// performClick() returns true only when a click listener ran, so an unwired button fails
		// the test.
		assertTrue(view.performClick());
		idle();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	//endregion
}
