/*
 * Wraps a Meta object and a payload of any type T together as one generic envelope.
 */
package ponta.mhn.com.new_ponta_andorid.model;

import lombok.Data;

@Data
public class ModelMeta<T> {
    public Meta meta;
    public T data;

    public ModelMeta() {
    }

    public ModelMeta(Meta meta, T data) {
        this.meta = meta;
        this.data = data;
    }
}
