package app.core.runtime.entries;

// Immutable pair of a handle and its target.
public final class Pair implements Entry {
	public final Handle first;
	public final Target second;
	
	/**
	 * Either argument may be null; the constructor does not check.
	 */
	public Pair(Handle first, Target second) {
		this.first = first;
		this.second = second;
	}
}
