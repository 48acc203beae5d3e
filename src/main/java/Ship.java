/*
 * Holds one moving game unit, whose picture may be a plane, submarine, shark or diver image, with
 * its position, health, timing and scoring. The constructor sets the stats by kind. Callers read
 * and change the public fields directly. pickImage maps a kind to a picture from the shared
 * ImageSet and falls back to a blank image of the unit's size.
 */
import javax.microedition.lcdui.Image;

public class Ship {

    public int kind;
    public int side;
    public int startX, startY;
    public int group;
    public int posX, posY;
    public int shotsFired;
    public int width, height;
    public int frameCount;
    public int speed;
    public int scale;
    public int points;
    public int health, maxHealth;
    public long startTime;
    public int state;
    public int interval;
    public int maxSpawns;
    public int timer;
    public boolean hit;
    public boolean active = true;
    public ImageSet images;
    /**
     * Static, so the last picture picked by any ship is kept for all instances; a kind with no
     * case in pickImage reuses that picture.
     */
    private static Image image;

    /**
     * The position starts at the start point, state starts at 14 and scale at 1.
     */
    public Ship(ImageSet images, int group, int kind, int startX, int startY, int side) {
        this.hit = false;
        this.timer = 0;
        this.images = images;
        this.kind = kind;
        this.startX = startX;
        this.startY = startY;
        this.side = side;
        this.group = group;
        state = 14;
        posX = startX;
        posY = startY;
        scale = 1;
        shotsFired = 0;
        startTime = 0;
        // Kinds 0 to 7, 9 and 10 have stats. Kind 8 or any other value leaves width, height,
        // maxHealth, speed and points at zero. health starts at maxHealth.
        switch (kind) {
            case 0:
                maxHealth = 100;
                frameCount = 4;
                width = 12;
                height = 7;
                interval = 1000;
                points = 1;
                speed = 6;
                break;

            case 1:
                maxHealth = 75;
                frameCount = 6;
                width = 20;
                height = 6;
                interval = 1000;
                points = 1;
                speed = 9;
                break;

            case 2:
                maxHealth = 50;
                frameCount = 10;
                width = 24;
                height = 9;
                interval = 1000;
                // Kind 2 is the only kind with negative points.
                points = -5;
                speed = 15;
                break;

            case 3:
                maxHealth = 225;
                frameCount = 3;
                width = 40;
                height = 10;
                interval = 1000;
                points = 1;
                speed = 6;
                break;

            case 7:
                maxHealth = 225;
                frameCount = 3;
                width = 52;
                height = 11;
                interval = 1000;
                points = 1;
                speed = 6;
                break;

            case 4:
                maxHealth = 150;
                frameCount = 4;
                width = 40;
                height = 10;
                interval = 1000;
                points = 1;
                speed = 6;
                break;

            case 5:
                maxHealth = 150;
                frameCount = 6;
                width = 40;
                height = 10;
                interval = 1000;
                points = 1;
                speed = 9;
                break;

            case 6:
                maxHealth = 75;
                frameCount = 8;
                width = 40;
                height = 10;
                interval = 1000;
                points = 1;
                speed = 12;
                break;

            case 9:
                maxHealth = 1000;
                frameCount = 4;
                width = 69;
                height = 18;
                // The only kind with an interval below 1000, and by far the largest points value.
                interval = 700;
                points = 5000;
                speed = 15;
                break;

            case 10:
                maxHealth = 100;
                frameCount = 3;
                width = 66;
                height = 9;
                interval = 1000;
                points = 1;
                // Kind 10 is the slowest kind, at speed 2 against 6 to 15 for the others.
                speed = 2;
                break;
        }
        // Copied after the switch, so every unit starts at full health, and kind 8 starts at 0.
        health = maxHealth;

    }

    /**
     * Switches on the kind argument, not the ship's own field, and kind 8 has no case here either.
     * The blank fallback is built from width and height, which createImage needs to be above zero,
     * and kind 8 leaves both at zero.
     */
    public final Image pickImage(int kind) {
        switch (kind) {
            case 0:
                image = images.plane1Image;
                break;
            case 1:
                image = images.plane2Image;
                break;
            case 2:
                image = images.plane3Image;
                break;
            case 3:
                image = images.subType1Image;
                break;
            case 4:
                image = images.subType2Image;
                break;
            case 5:
                image = images.subType3Image;
                break;
            case 6:
                image = images.subType4Image;
                break;
            case 7:
                image = images.sharkImage;
                break;
            case 9:
                image = images.submarineEndImage;
                break;
            case 10:
                image = images.diverImage;
                break;
        }
        // The fallback is used only while the shared field is still null, for example before any
        // ship has picked a picture or when the chosen ImageSet field is null.
        if (image != null) {
            return image;
        } else {
            return Image.createImage(width, height);
        }
    }
}
