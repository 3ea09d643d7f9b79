package br.com.dranero.vozmulhergoogle.util;

/**
 * Used by many methods in {@link CollectionsUtil}.
 */
public interface Filter<T> {

	/**
	 * @return {@code true} if item matches filter, {@code false} otherwise.
	 */
	boolean match(T item);
}
