/*
 * OK-button handler for the no-courses dialog from PersonCoursesApiCallback; it reaches the
 * activity through that callback and finishes it.
 */
package app.ui.listeners;

import android.content.DialogInterface;

public class PersonCoursesNoCoursesOkListener implements DialogInterface.OnClickListener {
	public final PersonCoursesApiCallback owner;

	public PersonCoursesNoCoursesOkListener(PersonCoursesApiCallback owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.activity.finish();
	}
}
