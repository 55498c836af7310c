/*
 * Two factories for the cloud-save progress dialog that differ only in which attachments go into
 * its arguments. The upload itself runs in SaveToCloudBaseProgress.
 */
package ru.pelraro.ui.dialogs;

import android.content.res.Resources;

import com.my.mail.R;

import java.util.Collections;

import ru.pelraro.data.entities.Attach;
import ru.pelraro.data.entities.MailMessageContent;

/**
 * Saves one attachment, or all of a letter's, into a cloud folder.
 */
public class SaveAllAttachToCloudProgress extends SaveToCloudBaseProgress {

	public static SaveAllAttachToCloudProgress createForAttach(Resources resources, Attach attach, String folder) {
		SaveAllAttachToCloudProgress dialog = new SaveAllAttachToCloudProgress();
		// A single attachment is wrapped in a one-element list, because the base always stores a
		// list of attachments.
		dialog.setArguments(createArguments(resources.getString(R.string.save_to_cloud_progress),
				Collections.singletonList(attach), folder));
		return dialog;
	}

	public static SaveAllAttachToCloudProgress createForMessage(Resources resources, MailMessageContent content, String folder) {
		SaveAllAttachToCloudProgress dialog = new SaveAllAttachToCloudProgress();
		// Every attachment of the letter is passed. An empty list still reaches the upload call.
		dialog.setArguments(createArguments(resources.getString(R.string.save_to_cloud_progress),
				content.getAttachList(), folder));
		return dialog;
	}
}
