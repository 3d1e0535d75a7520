/*
 * Holds one leaderboard entry as five strings set once through the constructor, with Lombok's
 * @Data adding accessors, equals, hashCode and toString.
 */
package ponta.mhn.com.new_ponta_andorid.model;

import lombok.Data;

@Data
public class LeaderBoard {
    public String ranking;
    public String cardnumber;
    public String avatar;
    public String name;
    public String point;

    /**
     * Ranking and point stay strings, so sorting or arithmetic needs parsing first.
     */
    public LeaderBoard(String ranking, String cardnumber, String avatar, String name, String point) {
        this.ranking = ranking;
        this.cardnumber = cardnumber;
        this.avatar = avatar;
        this.name = name;
        this.point = point;
    }
}
