package ponta.mhn.com.new_ponta_andorid.model;

import lombok.Data;

/**
 * Wraps a response payload of any type T, sent as {"data": ...}. ModelMeta adds the paging block.
 */
@Data
public class Model<T> {
    public T data;
}
