package manager2;

final class OpenVendorSiteTask implements Runnable
{
	private Manager2 manager;

	OpenVendorSiteTask(Manager2 outer)
	{
		manager = outer;
	}

	/**
	 * Toolbar web button: opens the vendor site.
	 */
	public final void run()
	{
		manager.openVendorSite();
	}
}
