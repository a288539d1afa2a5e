/*
 * Supplies request descriptors for polling a device one at a time. Queued one-off requests are
 * handed out first, in insertion order, and are removed as they are taken. Otherwise nextCommand
 * only reads the current list position, so callers must call advance to step through the lists.
 * The identifier list is walked once, then the realtime list repeats until reset returns to the
 * start of the identifier list.
 */
package monitor1.modbus;

import java.util.ArrayList;

import unnamed.WriteRequest;

public class ModbusSender {
	
	/**
	 * Field initializers run before this body, so both lists already exist when the protected init
	 * methods add to them.
	 */
	public ModbusSender() {
		initIdentifierCommands();
		initRealtimeCommands();
	}

	protected ArrayList<WriteRequest> identifierCommands = new ArrayList<WriteRequest>();
	
	protected void initIdentifierCommands() {
		identifierCommands.add(new WriteRequest(0x03, 0x0000, 0x50));
		identifierCommands.add(new WriteRequest(0x03, 0x00E0, 0x10));
	}

	protected ArrayList<WriteRequest> realtimeCommands = new ArrayList<WriteRequest>();
	protected void initRealtimeCommands() {
		realtimeCommands.add(new WriteRequest(0x03, 0x0080, 0x50));
		realtimeCommands.add(new WriteRequest(0x03, 0x0070, 0x0A));
		realtimeCommands.add(new WriteRequest(0x03, 0x0060, 0x06));
		realtimeCommands.add(new WriteRequest(0x03, 0x00F0, 0x28));
	}
	
	/**
	 * moveIndex changes the position only for IDENTIFIER and REALTIME; for any other type the
	 * index stays where it is.
	 */
	public enum CommandType {IDENTIFIER, REALTIME, IMMEDIATE};
	
	private ArrayList<WriteRequest> pendingCommands = new ArrayList<WriteRequest>();
	/**
	 * Position within whichever list commandType selects; it goes back to 0 whenever the list
	 * switches or wraps.
	 */
	private int index = 0;
	private CommandType commandType = CommandType.IDENTIFIER;
	public final WriteRequest nextCommand() {
		if (!pendingCommands.isEmpty()) {
			WriteRequest request = pendingCommands.get(0);
			pendingCommands.remove(0);
			return request;
		} else if (commandType == CommandType.IDENTIFIER) {
			return identifierCommands.get(index);
		} else {
			return realtimeCommands.get(index);
		}
	}
	
	public final void advance() {
		moveIndex();
	}
	
	/**
	 * With two identifier entries, index goes 0 to 1, and the next call sets it to 0 and switches
	 * to REALTIME. With four realtime entries it goes 0, 1, 2, 3, then wraps to 0, and only reset
	 * brings back IDENTIFIER.
	 */
	private void moveIndex() {
		if (commandType == CommandType.IDENTIFIER) {
			if (index < identifierCommands.size() - 1) {
				index++;
			} else {
				index = 0;
				commandType = CommandType.REALTIME;
			}
		} else if (commandType == CommandType.REALTIME) {
			if (index < realtimeCommands.size() - 1) {
				index++;
			} else {
				index = 0;
			}
		}
	}
	
	public final void reset() {
		index = 0;
		commandType = CommandType.IDENTIFIER;
	}
	
	/**
	 * A queued command takes priority over both lists on the next nextCommand call, one command
	 * per call.
	 */
	public final void addPendingCommand(WriteRequest command) {
		pendingCommands.add(command);
	}
}
