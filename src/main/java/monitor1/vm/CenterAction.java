/*
 * Contract for working with one managing center: connecting, listing its hosts, closing and
 * refreshing.
 */
package monitor1.vm;

import java.util.Map;

public interface CenterAction {
	boolean refreshConnection(int timer);

	Map refreshHosts(VCenter center);

	void closeConnection();

	void refresh();
}
