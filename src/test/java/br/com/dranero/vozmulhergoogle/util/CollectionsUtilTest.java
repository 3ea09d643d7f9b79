/*
 * Checks CollectionsUtil's filter-based finds, copies and removals on a small list where the
 * filter accepts items starting with "b". Results keep the source order, and the find and
 * remove-first methods return null when nothing qualifies.
 */
package br.com.dranero.vozmulhergoogle.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class CollectionsUtilTest {

    private static final Filter<String> COMECA_COM_B = new Filter<String>() {
        @Override
        public boolean match(String item) {
            return item.startsWith("b");
        }
    };

    /**
     * Returns a new mutable list on each call, because several methods below change the list they
     * get.
     */
    private static List<String> lista() {
        return new ArrayList<>(Arrays.asList("a1", "b1", "a2", "b2"));
    }

    @Test
    public void encontraAdicionaRemoveERetemPeloFiltro() {
        assertEquals(Arrays.asList("b1", "b2"), CollectionsUtil.findAllMatch(lista(), COMECA_COM_B));
        assertEquals(Arrays.asList("a1", "a2"), CollectionsUtil.findAllNotMatch(lista(), COMECA_COM_B));
        assertEquals("b1", CollectionsUtil.findFirstMatch(lista(), COMECA_COM_B));
        assertEquals("a1", CollectionsUtil.findFirstNotMatch(lista(), COMECA_COM_B));
        assertNull(CollectionsUtil.findFirstMatch(Arrays.asList("a"), COMECA_COM_B));
        assertNull(CollectionsUtil.findFirstNotMatch(Arrays.asList("b"), COMECA_COM_B));

        List<String> destino = new ArrayList<>(Arrays.asList("x"));
        CollectionsUtil.addAllMatch(lista(), COMECA_COM_B, destino);
        CollectionsUtil.addAllNotMatch(lista(), COMECA_COM_B, destino);
        // Items are appended after the existing "x": matches first, then non-matches, each in
        // source order.
        assertEquals(Arrays.asList("x", "b1", "b2", "a1", "a2"), destino);

        List<String> removida = lista();
        CollectionsUtil.removeAll(removida, COMECA_COM_B);
        assertEquals(Arrays.asList("a1", "a2"), removida);
        List<String> retida = lista();
        CollectionsUtil.retainAll(retida, COMECA_COM_B);
        assertEquals(Arrays.asList("b1", "b2"), retida);

        List<String> primeira = lista();
        // Trace: removing the first match takes "b1" from a1, b1, a2, b2 and leaves a1, a2, b2;
        // the next call then removes the first non-match, "a1".
        assertEquals("b1", CollectionsUtil.removeFirstMatch(primeira, COMECA_COM_B));
        assertEquals(Arrays.asList("a1", "a2", "b2"), primeira);
        assertEquals("a1", CollectionsUtil.removeFirstNotMatch(primeira, COMECA_COM_B));
        assertEquals(Arrays.asList("a2", "b2"), primeira);
        assertNull(CollectionsUtil.removeFirstMatch(new ArrayList<>(Arrays.asList("a")), COMECA_COM_B));
    }
}
