/*
 * Describes one hostile object by its spawn point and two codes: type decides only whether it
 * flies, and subtype picks its sprite from a shared ImageSet, its box size and its score value.
 * The constructor resolves all of this once, so later changes to the ImageSet fields are not seen
 * by enemies already built. x and y start equal to originX and originY, which keep the spawn
 * point, and getImage hands out the cached sprite or a blank image of the same size.
 */
import javax.microedition.lcdui.Image;

public class Enemy {
    public int type;
    public int subtype;
    public int x;
    public int y;
    public int originX;
    public int originY;
    public int spriteWidth;
    public int spriteHeight;
    public int score;
    public int state;
    private Image image;
    /**
     * Stays false for any type other than 0 and 2, since the switch below sets it only for types
     * 0, 1 and 2.
     */
    private boolean flying = false;
    public ImageSet sprites;

    public Enemy(ImageSet spriteSet, int type_, int subtype_, int spawnX, int spawnY) {
        sprites = spriteSet;
        type = type_;
        subtype = subtype_;
        x = spawnX;
        y = spawnY;
        originX = spawnX;
        originY = spawnY;
        state = 1;

        switch (type_) {
            case 0:
                flying = true;
                break;
            case 1:
                flying = false;
                break;
            case 2:
                flying = true;
                break;
        }

        // Subtypes outside 0 to 13 match no case, leaving image null, size 0 by 0 and score 0;
        // getImage then throws IllegalArgumentException, since createImage needs a positive width
        // and height.
        switch (subtype_) {
            case 0:
                // Subtypes 0, 1 and 2 share the boat bomb image and differ only in box size and
                // score.
                image = spriteSet.boatBombImage;
                spriteWidth = 5;
                spriteHeight = 8;
                score = 150;
                break;

            case 1:
                image = spriteSet.boatBombImage;
                spriteWidth = 5;
                spriteHeight = 5;
                score = 50;
                break;

            case 2:
                image = spriteSet.boatBombImage;
                spriteWidth = 4;
                spriteHeight = 10;
                score = 50;
                break;

            case 3:
                image = spriteSet.antiMissileImage;
                spriteWidth = 3;
                spriteHeight = 7;
                score = 40;
                break;

            case 4:
                image = spriteSet.bombImage;
                spriteWidth = 3;
                spriteHeight = 7;
                score = 25;
                break;

            case 5:
                image = spriteSet.bomb3ImageTwo;
                spriteWidth = 3;
                spriteHeight = 7;
                score = 30;
                break;

            case 6:
                image = spriteSet.bomb3ImageTwo;
                spriteWidth = 3;
                spriteHeight = 7;
                score = 15;
                break;

            case 7:
                image = spriteSet.planeBomb1Image;
                spriteWidth = 4;
                spriteHeight = 4;
                score = 25;
                break;

            case 8:
                image = spriteSet.planeBomb2Image;
                spriteWidth = 3;
                spriteHeight = 7;
                score = 10;
                break;

            case 9:
                image = spriteSet.helpImage;
                spriteWidth = 7;
                spriteHeight = 9;
                score = 10;
                break;

            case 10:
                image = spriteSet.reserveImageO;
                spriteWidth = 7;
                spriteHeight = 9;
                score = 30;
                break;

            case 11:
                image = spriteSet.newBombImage;
                spriteWidth = 4;
                spriteHeight = 9;
                score = 60;
                break;

            // Subtypes 12 and 13 set no score, so score keeps its default of 0.
            case 12:
                image = spriteSet.help3Image;
                spriteWidth = 11;
                spriteHeight = 11;
                break;

            case 13:
                image = spriteSet.reserveImageH;
                spriteWidth = 11;
                spriteHeight = 11;
                break;
        }
    }

    public int getSubtype() {
        return subtype;
    }

    public int getSpriteHeight() {
        return spriteHeight;
    }

    public int getType() {
        return type;
    }

    public boolean isFlying() {
        return flying;
    }

    /**
     * If the chosen ImageSet field was null (its constructor never loads reserveImageO or
     * reserveImageH, and a failed load leaves null), a new blank mutable image is built on every
     * call, e.g. 7 by 9 for subtype 10.
     */
    public Image getImage() {
        if (image != null) {
            return image;
        }
        return Image.createImage(spriteWidth, spriteHeight);
    }
}
