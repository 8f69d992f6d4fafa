/*
 * Plain mutable holder of two int values, with no behavior.
 */
package dortadex.fingerprint.scanner.lockscreen;

class IntPair {
    int first;
    int second;
}
