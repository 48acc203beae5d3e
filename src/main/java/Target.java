/*
 * Holds the player's boat: position, size, health, energy, shots, lives and its pictures, set up
 * by kind. Kind 0 is the 60-wide boat with 5 shots and kind 1 the 40-wide boat with 10 shots. Any
 * other kind leaves the stats and images at their default values. The getters return the fields
 * unchanged, and callers change the public fields directly.
 */
import javax.microedition.lcdui.Image;

public class Target {

    public int x;
    public int y;
    public int originX;
    public int originY;
    public int width;
    public int height;
    public Image image;
    public Image explosionImage;
    public int health;
    public int maxHealth;
    public int maxEnergy;
    public int shots;
    public int lives;
    public boolean shielded;
    public boolean firepowerBonus;
    public ImageSet images;
    public int kind;
    public int speed;
    /**
     * Written by drawPlayerShip as the boat turns; 0 tells the hit flash to flip the outline.
     */
    public int facing;

    public Target(ImageSet images, int originX, int originY, int kind) {

        this.originX = originX;
        this.originY = originY;
        this.images = images;
        this.kind = kind;
        x = originX;
        y = originY;
        // Both kinds share health, energy, lives, speed and the heart picture; they differ only in
        // shots, width and boat picture.
        if (kind == 0) {
            health = 100;
            shots = 5;
            maxHealth = 100;
            maxEnergy = 100;
            lives = 4;
            width = 60;
            height = 15;
            image = images.boatImage;
            explosionImage = images.heartImage;
            speed = 1;
        } else if (kind == 1) {
            health = 100;
            shots = 10;
            maxHealth = 100;
            maxEnergy = 100;
            lives = 4;
            width = 40;
            height = 15;
            image = images.boat2Image;
            explosionImage = images.heartImage;
            speed = 1;
        }


        // Both flags start cleared for every kind.
        shielded = false;
        firepowerBonus = false;
    }

    public int getY() {
        return y;
    }

    public int getHealth() {
        return health;
    }

    public Image getImage() {
        return image;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getMaxHealth() {
        return maxHealth;
    }

    public int getLives() {
        return lives;
    }

    public int getMaxEnergy() {
        return maxEnergy;
    }

    public int getSpeed() {
        return speed;
    }
}
