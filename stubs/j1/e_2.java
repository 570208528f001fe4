package j1;

/**
 * Stand-in for the consent library's error, under the obfuscated name MainActivity calls. Written
 * for this app's MainActivity only; the stand-in c_2 never reports one.
 */
public class e_2 {
}
