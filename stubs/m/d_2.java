// Stand-in for an internal (obfuscated) SDK type the app references: compile-only shape.
package m;

public class d_2 {
    public d_2(int i) {
    }
}
