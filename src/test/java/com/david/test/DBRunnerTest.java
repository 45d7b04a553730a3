/*
 * Tests a Hadoop job that reads student averages from a database and writes per-score counts back.
 * One end-to-end test seeds StudentAveScore, runs DBRunner through ToolRunner, and checks the rows
 * in ScoreCount. The other two tests exercise DBReducer and the two record types directly, without
 * a database.
 */
package com.david.test;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.apache.hadoop.io.LongWritable;
import org.apache.hadoop.io.Writable;
import org.apache.hadoop.util.ToolRunner;
import org.junit.Test;

/**
 * Needs the MariaDB that db.sh starts on localhost:3307.
 */
public class DBRunnerTest {
    private static final String URL = "jdbc:mysql://localhost:3307/hadoop";

    @Test
    public void jobCountsEveryBandIntoScoreCount() throws Exception {
        long[] averages = { 0, 59, 60, 69, 70, 79, 80, 85, 89, 90, 100 };
        try (Connection c = DriverManager.getConnection(URL, "root", "<db-password>");
                Statement st = c.createStatement()) {
            // Both tables are emptied first so that rows from earlier runs cannot change the
            // counts.
            st.executeUpdate("DELETE FROM StudentAveScore");
            st.executeUpdate("DELETE FROM ScoreCount");
            try (PreparedStatement ps = c.prepareStatement("INSERT INTO StudentAveScore VALUES (?, ?)")) {
                for (int i = 0; i < averages.length; i++) {
                    // Student ids run from 1 to 11, one per average.
                    ps.setLong(1, i + 1);
                    ps.setLong(2, averages[i]);
                    ps.executeUpdate();
                }
            }

            // The arguments are the JDBC driver class and the URL, and an exit code of 0 is
            // expected.
            assertEquals(0, ToolRunner.run(new DBRunner(), new String[] { "com.mysql.jdbc.Driver", URL }));

            Map<Long, Long> counts = new TreeMap<>();
            try (ResultSet rs = st.executeQuery("SELECT score, count FROM ScoreCount")) {
                while (rs.next()) {
                    counts.put(rs.getLong(1), rs.getLong(2));
                }
            }
            Map<Long, Long> expected = new TreeMap<>();
            expected.put(60L, 2L);
            expected.put(70L, 2L);
            expected.put(80L, 2L);
            expected.put(90L, 3L);
            expected.put(100L, 2L);
            // The expected counts add up to 11, so every seeded average must land in exactly one
            // score row.
            assertEquals(expected, counts);
        }
    }

    @Test
    public void reducerSumsValuesAboveOne() throws Exception {
        List<StudentScoreCountRecord> out = new ArrayList<>();
        // The collector lambda keeps only the output keys, and the reporter is passed as null. The
        // values 3 and 1 should be merged into a single record with a count of 4.
        new DBReducer().reduce(new LongWritable(70),
                Arrays.asList(new LongWritable(3), new LongWritable(1)).iterator(),
                (k, v) -> out.add(k), null);
        assertEquals(1, out.size());
        assertEquals(70, out.get(0).score);
        assertEquals(4, out.get(0).count);
    }

    @Test
    public void recordsReadFieldsInTheOrderTheyWriteThem() throws Exception {
        StudentAverageRecord average = new StudentAverageRecord();
        average.studentId = 7;
        average.aveScore = 88;
        // Copies are compared through toString, so any field that write or readFields skips or
        // reorders shows up as a mismatch.
        assertEquals(average.toString(), roundTrip(average, new StudentAverageRecord()).toString());

        StudentScoreCountRecord count = new StudentScoreCountRecord();
        count.score = 90;
        count.count = 5;
        assertEquals(count.toString(), roundTrip(count, new StudentScoreCountRecord()).toString());
    }

    /**
     * Serializes from into memory and reads those bytes into to, then returns to.
     */
    private static Writable roundTrip(Writable from, Writable to) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        from.write(new DataOutputStream(bytes));
        to.readFields(new DataInputStream(new ByteArrayInputStream(bytes.toByteArray())));
        return to;
    }
}
