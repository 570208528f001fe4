package j1;

/**
 * Stand-in for the consent library's request parameters, under the obfuscated names MainActivity
 * calls. Written for this app's MainActivity only; it carries nothing.
 */
public class d_2 {

    private d_2() {
    }

    /**
     * Builder of the parameters.
     */
    public static class a_2 {

        public a_2() {
        }

        public a_2 b(boolean flag) {
            return this;
        }

        public d_2 a() {
            return new d_2();
        }
    }
}
