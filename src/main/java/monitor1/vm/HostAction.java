/*
 * Contract for working with one host: connecting, closing the connection and refreshing it.
 */
package monitor1.vm;

public interface HostAction {
	boolean refreshConnection(int timer);

	void closeConnection();

	void refresh();
}
