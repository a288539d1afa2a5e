package manager2;

final class ShowEventSettingTask implements Runnable
{
	private Manager2 manager;

	ShowEventSettingTask(Manager2 outer)
	{
		manager = outer;
	}

	/**
	 * Toolbar event-action button: opens the event setting dialog.
	 */
	public final void run()
	{
		manager.showEventSettingDialogFromToolBar();
	}
}
