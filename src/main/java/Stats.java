public final class Stats {
    public int level;
    public int strength;
    public int defense;
    public int agility;
    public int wisdom;
    public int charisma;
    public int vitality;
    public int attack;
    public int magic;
    public int intellect;
    public int luck;
    public int speed;
    public int stamina;
}
