/*
 * Holds a membership status and the progress toward the next grade, with Lombok @Data accessors.
 */
package ponta.mhn.com.new_ponta_andorid.model;

import lombok.Data;

@Data
public class Membership {

    public String status;
    /**
     * next_count and next_point are boxed Integers, so they may be null, and unboxing them to int
     * would then throw.
     */
    public Integer next_count;
    public Integer next_point;
    public String next_grade;

    public Membership() {
    }

    public Membership(String status, Integer next_count, Integer next_point, String next_grade) {
        this.status = status;
        this.next_count = next_count;
        this.next_point = next_point;
        this.next_grade = next_grade;
    }

}
