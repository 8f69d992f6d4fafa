/*
 * Plain mutable holder of three float values, with no behavior.
 */
package dortadex.fingerprint.scanner.lockscreen;

class FloatTriple {
    float first;
    float second;
    float third;
}
