/*
 * Filter-driven helpers that copy, find or remove collection items. Each Match method acts on the
 * items for which Filter.match returns true, and each NotMatch twin acts on the rest. The find
 * methods build their results through the addAll methods, and the remove methods delete through
 * the collection's own iterator.
 */
package br.com.dranero.vozmulhergoogle.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Various utility methods for collections and related.
 */
public class CollectionsUtil {

	/**
	 * The private constructor keeps this static-only class from being instantiated.
	 */
	private CollectionsUtil() {}
	
	/**
	 * Appends matching items in source iteration order. dstCollection is raw, so its element type
	 * is not checked.
	 */
	public static <T> void addAllMatch(Collection<? extends T> srcCollection, Filter<T> filter,
			Collection dstCollection) {
		for (T item : srcCollection) {
			if (filter.match(item)) {
				dstCollection.add(item);
			}
		}
	}
	
	public static <T> void addAllNotMatch(Collection<? extends T> srcCollection, Filter<T> filter,
			Collection dstCollection) {
		for (T item : srcCollection) {
			if (!filter.match(item)) {
				dstCollection.add(item);
			}
		}
	}
	
	public static <T> List<T> findAllMatch(Collection<? extends T> collection, Filter<T> filter) {
		// Starts at capacity zero and grows as items are added. Returns an empty list, not null,
		// when nothing matches.
		List<T> result = new ArrayList<T>(0);
		addAllMatch(collection, filter, result);
		return result;
	}
	
	public static <T> List<T> findAllNotMatch(Collection<? extends T> collection, Filter<T> filter) {
		List<T> result = new ArrayList<T>(0);
		addAllNotMatch(collection, filter, result);
		return result;
	}
	
	public static <T> T findFirstMatch(Collection<? extends T> collection, Filter<T> filter) {
		for (T item : collection) {
			if (filter.match(item)) {
				return item;
			}
		}
		// Null means no match, which cannot be told apart from a matching null item.
		return null;
	}
	
	public static <T> T findFirstNotMatch(Collection<? extends T> collection, Filter<T> filter) {
		for (T item : collection) {
			if (!filter.match(item)) {
				return item;
			}
		}
		return null;
	}
	
	/**
	 * Removal goes through Iterator.remove, so the loop can delete while iterating. If the
	 * iterator does not support removal, UnsupportedOperationException is thrown on the first
	 * match.
	 */
	public static <T> void removeAll(Collection<? extends T> collection, Filter<T> filter) 
			throws UnsupportedOperationException {
		Iterator<? extends T> it = collection.iterator();
		while (it.hasNext()) {
			if (filter.match(it.next())) {
				it.remove();
			}
		}
	}
	
	public static <T> void retainAll(Collection<? extends T> collection, Filter<T> filter) 
			throws UnsupportedOperationException {
		Iterator<? extends T> it = collection.iterator();
		while (it.hasNext()) {
			if (!filter.match(it.next())) {
				it.remove();
			}
		}
	}
	
	/**
	 * Stops after the first removal, leaves later matches in place and returns the removed item.
	 */
	public static <T> T removeFirstMatch(Collection<? extends T> collection, Filter<T> filter)
			throws UnsupportedOperationException {
		Iterator<? extends T> it = collection.iterator();
		while (it.hasNext()) {
			T item = it.next();
			if (filter.match(item)) {
				it.remove();
				return item;
			}
		}
		return null;
	}
	
	public static <T> T removeFirstNotMatch(Collection<? extends T> collection, Filter<T> filter)
			throws UnsupportedOperationException {
		Iterator<? extends T> it = collection.iterator();
		while (it.hasNext()) {
			T item = it.next();
			if (!filter.match(item)) {
				it.remove();
				return item;
			}
		}
		return null;
	}
}
