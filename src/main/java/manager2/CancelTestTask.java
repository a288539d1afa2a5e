package manager2;

final class CancelTestTask implements Runnable
{
	private Manager2 manager;

	CancelTestTask(Manager2 outer)
	{
		manager = outer;
	}

	/**
	 * Cancel test, queued by handleDeferredAction: sends the cancel-test command for the selected
	 * unit.
	 */
	public final void run()
	{
		Manager2.sendCancelTest();
	}
}
