/*
 * Mutable holder for a block record: its code, its district code, and English and Hindi names. The
 * English name serves as its string form and, together with the block code, as its identity in
 * equality checks.
 */
package prashant.com.example.dell.mp_kadaknath.ModelClasses;

import android.content.Context;

import java.util.Objects;

public class Block {
    public int block_cd;
    public int dist_CD;
    public String block_name_e, block_name_h;

    public Block() {
    }

    /**
     * The Context argument is not used, so this builds the same zeroed object as the no-argument
     * constructor.
     */
    public Block(Context context) {
    }

    public int getBlock_cd() {
        return block_cd;
    }

    public void setBlock_cd(int block_cd) {
        this.block_cd = block_cd;
    }

    public String getBlock_name_e() {
        return block_name_e;
    }

    public void setBlock_name_e(String block_name_e) {
        this.block_name_e = block_name_e;
    }

    public String getBlock_name_h() {
        return block_name_h;
    }

    public void setBlock_name_h(String block_name_h) {
        this.block_name_h = block_name_h;
    }

    public int getDist_CD() {
        return dist_CD;
    }

    public void setDist_CD(int dist_CD) {
        this.dist_CD = dist_CD;
    }

    @Override
    public String toString() {
        // String conversion yields the English name, which is null until set.
        return block_name_e;
    }
    @Override
    public boolean equals(Object o) {

        // Blocks match only when both English names are equal (two nulls count as equal) and the
        // block codes are equal; dist_CD and the Hindi name are ignored.
        if (o instanceof Block) {
            Block c = (Block) o;
            return Objects.equals(c.getBlock_name_e(), block_name_e)&&c.getBlock_cd()==block_cd;
        }

        return false;
    }

}
