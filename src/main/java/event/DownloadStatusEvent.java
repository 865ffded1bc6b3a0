package event;

/** Posted when downloads are added, finished or deleted: download lists and badges refresh. */
public class DownloadStatusEvent {
}
