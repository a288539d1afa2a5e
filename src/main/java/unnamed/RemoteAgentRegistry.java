/*
 * Two shared lists of RemoteAgent objects, chosen by number 1 or 2, support adding, lookup by
 * index, removal and lookup by IP address. The agents list is public, so other code can change it
 * directly, and removing an agent shifts the index of every agent after it.
 */
package unnamed;

import beans.RemoteAgent;

import java.util.ArrayList;

public final class RemoteAgentRegistry {

	private static RemoteAgentRegistry primaryInstance = new RemoteAgentRegistry();
	private static RemoteAgentRegistry secondaryInstance = new RemoteAgentRegistry();
	public ArrayList agents = new ArrayList();

	public static RemoteAgentRegistry getPrimaryInstance() {
		return RemoteAgentRegistry.primaryInstance;
	}

	public static RemoteAgentRegistry getSecondaryInstance() {
		return RemoteAgentRegistry.secondaryInstance;
	}

	public static RemoteAgentRegistry getInstance(int viewBuffer) {
		if (viewBuffer == 1) {
			return RemoteAgentRegistry.primaryInstance;
		}
		if (viewBuffer == 2) {
			return RemoteAgentRegistry.secondaryInstance;
		}
		// Any number other than 1 or 2 yields null, so callers must check the result before use.
		return null;
	}

	public final void addAgent() {
		RemoteAgent remoteagent;

		remoteagent = new RemoteAgent();
		this.agents.add(remoteagent);
	}

	public final RemoteAgent getAgent(int i) {
		RemoteAgent remoteagent;

		// An index of -1 returns null without output. Any other out-of-range index prints a stack
		// trace and also returns null.
		if (i == -1)
			return null;
		try {
			remoteagent = (RemoteAgent) this.agents.get(i);
			return remoteagent;
		} catch (Exception exception) {
			exception.printStackTrace();
		}

		return null;
	}

	public final void removeAgent(int agentIndex) {
		try {
			// remove(int) removes by position. A bad index prints the stack trace and leaves the
			// list unchanged.
			this.agents.remove(agentIndex);
		} catch (Exception exception) {
			exception.printStackTrace();
		}

	}

	public final RemoteAgent findAgentByIp(String s) {
		for (int i = 0; i < this.agents.size(); i++) {
			// An agent whose IP is null never matches. A null s throws NullPointerException, which
			// is not caught here, and an empty list returns null.
			if (s.equals(getAgent(i).getIpAddress())) {
				return getAgent(i);
			}
		}

		return null;
	}
}
