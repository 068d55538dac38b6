/*
 * Holds the app's topic list as static state shared by the screens and the notification worker.
 * init maps page numbers to topic titles and wraps the map in a Menu as the current section. It
 * then flattens the titles into keywords in ascending key order and loads them into adapter.
 * Callers treat a null keywords as a sign that init has not yet run, and position i in keywords is
 * the title of page i + 1.
 */
package lorbevio.com.obstetric;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

class Data {

    static ArrayList<String> keywords;
    static ArrayAdapter<String> adapter;
    static Menu current;

    static void init(Context context) {
        keywords = new ArrayList<>();
        // adapter needs a Context, so init must run with one before adapter is used; each call
        // replaces keywords, adapter and current with new objects rather than adding to the old
        // ones.
        adapter = new ArrayAdapter<>(context, R.layout.custom_adapter_layout);

        // Keys must stay contiguous from 1, because other code turns list position plus one into a
        // page number; a gap would shift every later title off its page.
        final HashMap<Integer, String> obstetric_menu = new HashMap<>();
        obstetric_menu.put(1, "Obstetric Introduction");
        obstetric_menu.put(2, "First Trimester Scan");
        obstetric_menu.put(3, "Second & Third Trimester");
        obstetric_menu.put(4, "Fetal Anatomy");
        obstetric_menu.put(5, "Fetal Gender Determination");
        obstetric_menu.put(6, "Cyesis Using Gestation Sac");
        obstetric_menu.put(7, "Cyesis using CRL");
        obstetric_menu.put(8, "Cyesis with BPD");
        obstetric_menu.put(9, "Cyesis with FL");
        obstetric_menu.put(10, "Intra Uterune Fetal Death IUFD");
        obstetric_menu.put(11, "Cyesis with Polyhydraminous");
        obstetric_menu.put(12, "Cyesis with Oligohydraminous");
        obstetric_menu.put(13, "Gestation Age using MSD");
        obstetric_menu.put(14, "Placenta Precia Type 1");
        obstetric_menu.put(15, "Placenta Precia Type 2");
        obstetric_menu.put(16, "Placenta Precia Type 3");
        obstetric_menu.put(17, "Twin Cyesis with Single Placenta");
        obstetric_menu.put(18, "Twin Cyesis with Seperate Placenta");
        obstetric_menu.put(19, "Omphalocele");
        obstetric_menu.put(20, "Cyesis with Postdatism");
        obstetric_menu.put(21, "Placenta Abruption");
        obstetric_menu.put(22, "Perforated Uterus with Expelled Fetus");
        obstetric_menu.put(23, "Cornual Pregnancy");
        obstetric_menu.put(24, "Rupturing Ectopic Pregnancy");
        obstetric_menu.put(25, "Molar Pregnancy II");
        obstetric_menu.put(26, "Live Ectopic Pregnancy");
        obstetric_menu.put(27, "Heterotropic Pregnancy");
        obstetric_menu.put(28, "Cystic Hygroman II");
        obstetric_menu.put(29, "Laminated Blood Clot in the Uterine Cavity");
        obstetric_menu.put(30, "Cord around the neck of the fetus");
        obstetric_menu.put(31, "Intracranial Arteriovenous Malf with Cardiom");
        obstetric_menu.put(32, "Gastroschisis");
        obstetric_menu.put(33, "Polycystic Kidney Disease");
        obstetric_menu.put(34, "Placenta Previa");
        obstetric_menu.put(35, "Succenturiate Lobe of Placenta");
        obstetric_menu.put(36, "Multicystic Dysplastic Kidney");
        obstetric_menu.put(37, "Fetal Gall Stone");
        obstetric_menu.put(38, "Fetal Osteogenesis Imperfecta");
        obstetric_menu.put(39, "Fetal Spngiform Myocardium");

        current = new Menu("Obstetric",
                R.drawable.obstetric,
                context.getResources().getColor(R.color.colorPrimary),
                obstetric_menu);

        putKeywords(keywords, obstetric_menu);
        adapter.addAll(keywords);
    }

    private static void putKeywords(ArrayList<String> array, HashMap<Integer, String> items) {
        // HashMap iteration order is unspecified, so the keys are copied out and sorted. For
        // example, keys 10, 2, 1 become 1, 2, 10, and their titles are appended in that order, so
        // key 1 lands at list position 0.
        Integer[] keys = items.keySet().toArray(new Integer[]{});
        Arrays.sort(keys);
        for (int key : keys) {
            array.add(items.get(key));
        }
    }
}
