package org.syrora.neuroslice;

/**
 * Receives requests for the image at a given index.
 */
public interface IndexedImageListener {

	/*
	 * Somebody wants the image corresponding to this index.
	 */
	public void indexedImageEvent(int idx);
}
