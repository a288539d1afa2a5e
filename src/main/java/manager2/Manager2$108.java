package manager2;

final class Manager2$108 implements Runnable
{
	private Manager2 manager;

	Manager2$108(Manager2 outer)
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
