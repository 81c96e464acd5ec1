// Stand-in for an internal (obfuscated) SDK type the app references: compile-only shape.
package b5;

public abstract class z0_2 implements android.content.ServiceConnection {
}
