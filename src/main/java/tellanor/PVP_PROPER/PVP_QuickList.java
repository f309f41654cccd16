package tellanor.PVP_PROPER;

//simple singly linked list, not synchronized
public class PVP_QuickList<E>
{
	protected TNode<E> top;	//stores the most recently added node
	//constructor
	public PVP_QuickList()
	{
		top = null;
	}
	public TNode<E> add(E data, int key)
	{
		// New nodes go in front, so walks run newest to oldest. Keys are not checked for
		// duplicates; get and remove act on the newest match.
		top = new TNode<E>(data, key, top);
		return top;
	}
	
	public void clear()
	{
		top = null;
	}
	
	public TNode<E> get(int key)
	{
		TNode<E> cur = top;
		
		while(cur != null)
		{
			if(cur.uniqueID == key)
				return cur;
			
			cur = cur.next;
		}
		
		return null;
	}
	
	public void remove(int key)
	{
		TNode<E> last = top;
		TNode<E> cur = top;
		
		while(cur != null)
		{
			if(cur.uniqueID == key)
			{
				// When cur is top, last is top too, so only top can be moved.
				if(cur == top)	//simple override of top as there is only one node or this is the last node
					top = top.next;
				else			//anywhere else
					last.next = cur.next;
				return;
			}
			last = cur;
			cur = cur.next;
		}
	}
	
}
