// Stand-in for an internal (obfuscated) SDK type the app references: compile-only shape.
package j4;

public interface n_2 {
    Object d_4(Object o);
}
