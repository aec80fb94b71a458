/*
 * Plain mutable setting with an enabled flag, a string value and a name.
 */
package app.helpers;

public class Settings2 {
    public boolean enabled = false;
    public String value = "0";
    public String name = "Name";
}
