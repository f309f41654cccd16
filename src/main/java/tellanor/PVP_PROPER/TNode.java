package tellanor.PVP_PROPER;

//the basic node for collision detection and damage tracking
public class TNode<E>
{
	public E data;
	public TNode<E> next;
	/**
	 * Lookup key for get and remove. Collision and damage nodes all use 0.
	 */
	public int uniqueID;
	
	//constructor
	public TNode(E d, int key, TNode<E> n)
	{
		data = d;
		next = n;
		uniqueID = key;
	}

}
