/*
 * Holds one student's id and average score, filled from a JDBC result row by column position and
 * serialized as two longs when passed between tasks.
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

public class StudentAverageRecord implements Writable,DBWritable{
    long studentId;
    /**
     * The mapper reads this value to choose the score band.
     */
    long  aveScore;
    /**
     * Column 1 must be the id and column 2 the average, matching the field names set as the job's
     * input.
     */
    public void readFields(ResultSet rs) throws SQLException {
        studentId=rs.getLong(1);
        aveScore=rs.getLong(2);
    }
    public void write(PreparedStatement ps) throws SQLException {
        ps.setLong(1, studentId);
        ps.setLong(2, aveScore);
    }
    /**
     * Reads in the same order that write emits, id then average; changing only one side would mix
     * up the fields.
     */
    public void readFields(DataInput di) throws IOException {
        this.studentId=di.readLong();
        this.aveScore=di.readLong();
    }
    public void write(DataOutput dou) throws IOException {
        dou.writeLong(this.studentId);
        dou.writeLong(this.aveScore);
    }
    @Override
    public String toString() {
        return new StringBuilder("student id:").append(this.studentId)
               .append(" score:")
               .append(this.aveScore).toString();
    }

}
