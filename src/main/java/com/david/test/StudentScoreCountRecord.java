/*
 * Carries one band's upper bound and its student count as the reducer's output key, which the
 * database output format binds into an insert; between tasks it is serialized as two longs.
 */
package com.david.test;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.hadoop.io.Writable;
import org.apache.hadoop.mapred.lib.db.DBWritable;

public class StudentScoreCountRecord implements Writable,DBWritable {

    long score;
    long count;
    /**
     * Mirrors the insert binding, reading score from column 1 and count from column 2.
     */
    public void readFields(ResultSet rs) throws SQLException {
        score=rs.getLong(1);
        count=rs.getLong(2);
    }
    /**
     * Parameter 1 is the score and parameter 2 the count, matching the column order given to the
     * job output.
     */
    public void write(PreparedStatement ps) throws SQLException {
        ps.setLong(1, score);
        ps.setLong(2, count);
    }
    /**
     * Reads fields in the order write emits them, score before count.
     */
    public void readFields(DataInput di) throws IOException {
        this.score=di.readLong();
        this.count=di.readLong();
    }
    public void write(DataOutput dou) throws IOException {
        dou.writeLong(this.score);
        dou.writeLong(this.count);
    }
    @Override
    public String toString() {
        return new StringBuilder("score:").append(this.score).append(" ").append("count:").append(count).toString();
    }

}
