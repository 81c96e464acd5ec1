// Stand-in for an internal (obfuscated) SDK type the app references: compile-only shape.
package i4;

public interface j1_2 {
    boolean g0();
}
