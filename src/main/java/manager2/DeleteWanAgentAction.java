package manager2;

import java.awt.event.ActionEvent;

import javax.swing.SwingUtilities;

import unnamed.TimestampListener;

final class DeleteWanAgentAction extends TimestampListener
{
	private TreeManager manager;
	
	DeleteWanAgentAction(TreeManager outer)
	{
		manager = outer;
	}

	/**
	 * Runs the base handler first, then queues DeleteWanAgentTask for this manager on the Swing event
	 * thread.
	 */
	public final void actionPerformed(ActionEvent e)
	{
		super.actionPerformed(e);
		TreeManager manager = this.manager;
		SwingUtilities.invokeLater
		(
			new DeleteWanAgentTask(manager)
		);
	}
}
