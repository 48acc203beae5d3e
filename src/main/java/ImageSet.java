/*
 * Holds every bitmap the game draws, as public fields that other classes such as Enemy read
 * directly. The constructor loads PNG resources from the /img path and paints the sky as a
 * vertical gradient; a resource that fails to load leaves its field null instead of stopping
 * construction. releaseImages drops most references so their memory can be reclaimed, and
 * loadMissingImages later refills only fields that are null, so images still held are not loaded
 * again. Callers must be ready for any field to be null.
 */
import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class ImageSet {
    /**
     * The sky gradient is drawn this many pixels wide.
     */
    private final int width = 128;
    private final int height = 128;
    public Image subType1Image;
    public Image subType2Image;
    public Image subType3Image;
    public Image subType4Image;
    public Image boatImage;
    public Image boatBombImage;
    public Image bomb3Image;
    public Image bomb3ImageTwo;
    public Image antiMissileImage;
    public Image plane1Image;
    public Image plane2Image;
    public Image plane3Image;
    public Image planeBomb1Image;
    public Image planeBomb2Image;
    public Image helpImage;
    public Image reserveImageO;
    public Image help3Image;
    public Image reserveImageH;
    public Image heartImage;
    public Image skyImage;
    public Image sharkImage;
    public Image explosionImage;
    public Image planeExplosionImage;
    public Image reserveImageX;
    public Image boat2Image;
    public Image diverImage;
    public Image submarineEndImage;
    public Image bombImage;
    public Image newBombImage;

    public ImageSet() {
        subType1Image = loadImage("/img/sub_type1.png");
        subType2Image = loadImage("/img/sub_type2.png");
        subType3Image = loadImage("/img/sub_type3.png");
        subType4Image = loadImage("/img/sub_type4.png");
        boatImage = loadImage("/img/boat.png");
        boat2Image = loadImage("/img/boat2.png");
        plane1Image = loadImage("/img/ucak1.png");
        plane2Image = loadImage("/img/ucak2.png");
        plane3Image = loadImage("/img/ucak3.png");
        boatBombImage = loadImage("/img/boat_bomb.png");
        bomb3Image = loadImage("/img/bomb3.png");
        // bomb3.png is loaded a second time into its own field; Enemy uses only bomb3ImageTwo, and
        // loadMissingImages refills only that one.
        bomb3ImageTwo = loadImage("/img/bomb3.png");
        heartImage = loadImage("/img/heart.png");
        planeBomb1Image = loadImage("/img/plane_bomb_1.png");
        planeBomb2Image = loadImage("/img/plane_bomb_2.png");
        helpImage = loadImage("/img/yardim.png");
        help3Image = loadImage("/img/yardim3.png");
        sharkImage = loadImage("/img/shark.png");
        explosionImage = loadImage("/img/patlama.png");
        planeExplosionImage = loadImage("/img/ucakpat.png");
        antiMissileImage = loadImage("/img/antimissile.png");
        diverImage = loadImage("/img/dalgic.png");
        bombImage = loadImage("/img/bomb.png");
        submarineEndImage = loadImage("/img/bolumsonu-denizalti.png");
        newBombImage = loadImage("/img/yenibomba.png");
        // sky
        int y = 0;
        // Colours are 0xRRGGBB, so this start has no red, green 0x44 and blue 0xFF. Row r is drawn
        // with 0x44ff minus 2r, so the last row, r = 86, gets 0x4453: only blue falls, from 0xFF
        // to 0x53, and it never borrows into green because 172 is less than 255.
        int color = 0x44ff;
        // The image is 88 rows tall but the loop draws rows 0 to 86, so row 87 keeps the white
        // fill a new mutable image starts with.
        skyImage = Image.createImage(width, 88);
        Graphics graphics = skyImage.getGraphics();
        for (int row = 0; row < 87; row++) {
            graphics.setColor(color);
            // x = width is one past the right edge and is clipped.
            graphics.drawLine(0, y, width, y);
            color -= 2;
            y++;
        }
    }

    /**
     * Image.createImage(String) reads a resource from the application JAR and throws IOException
     * when it cannot be found or decoded; the error is printed and null is returned, which every
     * caller stores as it is.
     */
    private Image loadImage(String path) {
        try {
            return Image.createImage(path);
        } catch (IOException e) {
            System.out.println(e.toString());
            return null;
        }
    }

    /**
     * skyImage, boat2Image, diverImage, help3Image and reserveImageH are left alone, so they stay
     * in memory across a release.
     */
    public void releaseImages() {
        subType1Image = null;
        subType2Image = null;
        subType3Image = null;
        subType4Image = null;
        boatImage = null;
        plane1Image = null;
        plane2Image = null;
        plane3Image = null;
        boatBombImage = null;
        bomb3Image = null;
        bomb3ImageTwo = null;
        heartImage = null;
        planeBomb1Image = null;
        planeBomb2Image = null;
        helpImage = null;
        reserveImageO = null;
        sharkImage = null;
        explosionImage = null;
        planeExplosionImage = null;
        reserveImageX = null;
        antiMissileImage = null;
        bombImage = null;
        submarineEndImage = null;
        newBombImage = null;
    }

    /**
     * Uses the same paths as the constructor; bomb3Image, reserveImageO and reserveImageX are not
     * refilled here, so after releaseImages they stay null.
     */
    public void loadMissingImages() {
        if (subType1Image == null) {
            subType1Image = loadImage("/img/sub_type1.png");
        }
        if (subType2Image == null) {
            subType2Image = loadImage("/img/sub_type2.png");
        }
        if (subType3Image == null) {
            subType3Image = loadImage("/img/sub_type3.png");
        }
        if (subType4Image == null) {
            subType4Image = loadImage("/img/sub_type4.png");
        }
        if (boatImage == null) {
            boatImage = loadImage("/img/boat.png");
        }
        if (plane1Image == null) {
            plane1Image = loadImage("/img/ucak1.png");
        }
        if (plane2Image == null) {
            plane2Image = loadImage("/img/ucak2.png");
        }
        if (plane3Image == null) {
            plane3Image = loadImage("/img/ucak3.png");
        }
        if (boatBombImage == null) {
            boatBombImage = loadImage("/img/boat_bomb.png");
        }
        if (bomb3ImageTwo == null) {
            bomb3ImageTwo = loadImage("/img/bomb3.png");
        }
        if (heartImage == null) {
            heartImage = loadImage("/img/heart.png");
        }
        if (planeBomb1Image == null) {
            planeBomb1Image = loadImage("/img/plane_bomb_1.png");
        }
        if (planeBomb2Image == null) {
            planeBomb2Image = loadImage("/img/plane_bomb_2.png");
        }
        if (helpImage == null) {
            helpImage = loadImage("/img/yardim.png");
        }
        if (sharkImage == null) {
            sharkImage = loadImage("/img/shark.png");
        }
        if (explosionImage == null) {
            explosionImage = loadImage("/img/patlama.png");
        }
        if (planeExplosionImage == null) {
            planeExplosionImage = loadImage("/img/ucakpat.png");
        }
        if (diverImage == null) {
            diverImage = loadImage("/img/dalgic.png");
        }
        if (antiMissileImage == null) {
            antiMissileImage = loadImage("/img/antimissile.png");
        }
        if (bombImage == null) {
            bombImage = loadImage("/img/bomb.png");
        }
        if (submarineEndImage == null) {
            submarineEndImage = loadImage("/img/bolumsonu-denizalti.png");
        }
        if (newBombImage == null) {
            newBombImage = loadImage("/img/yenibomba.png");
        }
    }

}
