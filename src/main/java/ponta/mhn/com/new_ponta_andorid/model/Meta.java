package ponta.mhn.com.new_ponta_andorid.model;

import lombok.Data;

/**
 * Paging block of a ModelMeta response: the total item count and the limit and start offset asked for.
 */
@Data
public class Meta {
    public int total;
    public int limit;
    public int start;
}
