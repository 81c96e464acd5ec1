// Stand-in for an internal (obfuscated) SDK type the app references: compile-only shape.
package t6;

public class l_2 {
}
