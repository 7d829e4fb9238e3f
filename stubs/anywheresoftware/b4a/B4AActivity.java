// Stand-in of the BASIC-to-Java Android runtime's marker of the activities it runs.
package anywheresoftware.b4a;

public interface B4AActivity {
}
