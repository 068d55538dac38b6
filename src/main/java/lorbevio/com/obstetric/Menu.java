/*
 * Holds one topic group in final fields; the items map is kept as passed, not copied, so its
 * owner's later changes show here.
 */
package lorbevio.com.obstetric;

import java.util.HashMap;

/**
 * A topic group: its title, image, colour and topics, keyed by 1-based page number.
 */
class Menu {

    final String title;
    final int image;
    final int color;
    final HashMap<Integer, String> items;

    Menu(String title, int image, int color, HashMap<Integer, String> items) {
        this.title = title;
        this.image = image;
        this.color = color;
        this.items = items;
    }
}
