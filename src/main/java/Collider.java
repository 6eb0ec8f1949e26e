/** The beginner quest the character is on (Unit2.beginnerQuest): its steps and the current one. */
public class Collider {

    public int selection;
    public Object[] steps = new Object[0];
}
