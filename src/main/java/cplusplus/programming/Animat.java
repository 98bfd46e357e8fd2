/*
 * Holds one package-private static int that lives as long as the app process.
 */
package cplusplus.programming;

/**
 * Shared state of the chapter list: the chapter expanded last, so that opening another one
 * collapses it.
 */
public class Animat {
	static int lastExpandedGroupPosition;
}
