/*
 * Holds one discounted store entry, either a champion or a skin, with its price before and after
 * the sale. Each constructor sets the type and fills only one of the champion or skin fields,
 * leaving the other null, so callers should check getType before reading either.
 */
package com.SysaRel.LeagueofLegendsChampions.DTO;

public class SaleItem {
    private SaleType mType;
    private ChampionShort mChampion;
    private SkinItem mSkin;
    private int mOldPrice;
    private int mNewPrice;

    public enum SaleType {CHAMPION, SKIN}

    /**
     * Only the sale price is passed in; the old price is taken from the champion's own RP cost, so
     * a null champion throws here.
     */
    public SaleItem(ChampionShort champion, int newPrice) {
        mType = SaleType.CHAMPION;
        mChampion = champion;
        mOldPrice = champion.getCostRp();
        mNewPrice = newPrice;
    }


    /**
     * Skins carry no price of their own here, so both the old and the new price must be supplied.
     */
    public SaleItem(SkinItem skin, int oldPrice, int newPrice) {
        mType = SaleType.SKIN;
        mSkin = skin;
        mOldPrice = oldPrice;
        mNewPrice = newPrice;
    }

    public SaleType getType() {
        return mType;
    }

    public void setType(SaleType type) {
        this.mType = type;
    }


    public ChampionShort getChampion() {
        return mChampion;
    }

    public void setChampion(ChampionShort champion) {
        mChampion = champion;
    }

    public SkinItem getSkin() {
        return mSkin;
    }

    public void setSkin(SkinItem skin) {
        mSkin = skin;
    }

    public int getOldPrice() {
        return mOldPrice;
    }

    public void setOldPrice(int oldPrice) {
        mOldPrice = oldPrice;
    }

    public int getNewPrice() {
        return mNewPrice;
    }

    public void setNewPrice(int price) {
        mNewPrice = price;
    }
}
