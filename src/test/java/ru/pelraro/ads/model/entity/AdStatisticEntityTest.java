package ru.pelraro.ads.model.entity;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class AdStatisticEntityTest {

    @Test
    public void actionTypesParseAndClicksRepeat() {
        AdStatisticEntity.ActionType.Visitor<String> visitor = new AdStatisticEntity.ActionType.Visitor<String>() {
            @Override
            public String oneTimeVisitor() {
                return "once";
            }

            @Override
            public String multipleVisitor() {
                return "repeat";
            }
        };

        assertEquals(AdStatisticEntity.ActionType.CLICK, AdStatisticEntity.ActionType.Companion.parse("click"));
        assertEquals(AdStatisticEntity.ActionType.UNKNOWN, AdStatisticEntity.ActionType.Companion.parse("swipe"));
        assertEquals("repeat", AdStatisticEntity.ActionType.CLICK.accept(visitor));
        assertEquals("once", AdStatisticEntity.ActionType.SHOWNONSCROLL.accept(visitor));

        AdStatisticEntity linked = new AdStatisticEntity("http://127.0.0.1/stat", AdStatisticEntity.ActionType.CLICK, 2, 1L, 7L);
        assertEquals(null, linked.withBannerId(3L).getExtrasProviderId());
        assertEquals(Long.valueOf(7), linked.withBannerAndExtrasId(3L, 7L).getExtrasProviderId());
    }
}
