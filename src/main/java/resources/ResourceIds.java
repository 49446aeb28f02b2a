/*
 * Defines two groups of shared int data and no behaviour. The scalar constants all hold small
 * values from 0 to 71. The arrays hold much larger numbers, each array kept in strictly ascending
 * order. No method here reads, checks or combines the two groups, so any pairing of a scalar with
 * an array is decided by the code that uses them. The scalars are compile-time constants that get
 * copied into each user. The arrays are single objects that every reader reaches through the same
 * static field.
 */
package resources;

/**
 * The class is final and declares no constructor of its own, so Java gives it a public no-argument
 * constructor. An instance would carry no state, because every member is static. Callers reach
 * everything as ResourceIds.NAME, and a static import works just as well. The class has no static
 * initializer beyond the field initializers below, so loading it only builds the arrays in
 * declaration order.
 */
public final class ResourceIds {
    /**
     * Every scalar here is public static final with a constant initializer, so javac inlines its
     * value into each class that reads it. If you change a number here, recompile all users, or
     * they keep the old value. Values repeat freely: ID_A1 and ID_A6 are both 33, and ID_A3 and
     * ID_A5 are both 1. Equal values therefore do not mean two names are interchangeable, and a
     * value seen at run time cannot be traced back to one name.
     */
    public static final int ID_A0 = 9;
    public static final int ID_A1 = 33;
    public static final int ID_A3 = 1;
    public static final int ID_A4 = 5;
    public static final int ID_A5 = 1;
    public static final int ID_A6 = 33;
    public static final int ID_A8 = 2;
    public static final int ID_A9 = 54;
    public static final int ID_B0 = 10;
    public static final int ID_B1 = 34;
    public static final int ID_B4 = 6;
    public static final int ID_B5 = 2;
    public static final int ID_B6 = 34;
    public static final int ID_B8 = 3;
    public static final int ID_B9 = 55;
    public static final int ID_C0 = 11;
    public static final int ID_C1 = 35;
    public static final int ID_C4 = 7;
    public static final int ID_C5 = 3;
    public static final int ID_C8 = 4;
    public static final int ID_C9 = 56;
    public static final int ID_D0 = 12;
    public static final int ID_D1 = 36;
    public static final int ID_D4 = 8;
    public static final int ID_D5 = 4;
    public static final int ID_D8 = 5;
    public static final int ID_D9 = 57;
    public static final int ID_E0 = 13;
    public static final int ID_E1 = 37;
    public static final int ID_E4 = 9;
    public static final int ID_E8 = 6;
    public static final int ID_E9 = 58;
    public static final int ID_F0 = 14;
    public static final int ID_F1 = 39;
    public static final int ID_F3 = 0;
    public static final int ID_F5 = 0;
    public static final int ID_F8 = 7;
    public static final int ID_F9 = 59;
    /**
     * Zero is the most repeated value in this block. ID_G, ID_F3, ID_F5, ID_H4, ID_I6 and others
     * all hold 0. A zero scalar is still a real value here, not a marker for unset, so code must
     * not treat 0 as absent.
     */
    public static final int ID_G = 0;
    public static final int ID_G0 = 15;
    public static final int ID_G1 = 40;
    public static final int ID_G3 = 1;
    public static final int ID_G5 = 1;
    public static final int ID_G7 = 0;
    public static final int ID_G8 = 8;
    public static final int ID_G9 = 62;
    public static final int ID_H = 1;
    public static final int ID_H0 = 16;
    public static final int ID_H1 = 41;
    public static final int ID_H3 = 2;
    public static final int ID_H4 = 0;
    public static final int ID_H5 = 2;
    public static final int ID_H7 = 1;
    public static final int ID_H8 = 9;
    public static final int ID_H9 = 63;
    public static final int ID_I = 2;
    public static final int ID_I0 = 17;
    public static final int ID_I3 = 3;
    public static final int ID_I4 = 1;
    public static final int ID_I5 = 3;
    public static final int ID_I6 = 0;
    public static final int ID_I7 = 2;
    public static final int ID_I8 = 10;
    public static final int ID_I9 = 64;
    public static final int ID_J = 3;
    public static final int ID_J0 = 18;
    public static final int ID_J2 = 0;
    public static final int ID_J3 = 4;
    public static final int ID_J4 = 2;
    public static final int ID_J5 = 4;
    public static final int ID_J7 = 3;
    public static final int ID_J8 = 11;
    public static final int ID_J9 = 65;
    public static final int ID_K = 4;
    public static final int ID_K0 = 19;
    /**
     * Names are not ordered by value. ID_K1 is 0 while ID_K0 is 19, and ID_Z2 is 15 while ID_Y2 is
     * 12. Sorting or grouping these constants by name says nothing about their numeric order.
     */
    public static final int ID_K1 = 0;
    public static final int ID_K2 = 1;
    public static final int ID_K3 = 5;
    public static final int ID_K4 = 3;
    public static final int ID_K5 = 5;
    public static final int ID_K7 = 4;
    public static final int ID_K8 = 12;
    public static final int ID_K9 = 66;
    public static final int ID_L = 5;
    public static final int ID_L0 = 20;
    public static final int ID_L1 = 1;
    public static final int ID_L4 = 4;
    public static final int ID_L5 = 6;
    public static final int ID_L7 = 5;
    public static final int ID_L8 = 13;
    public static final int ID_L9 = 67;
    public static final int ID_M = 6;
    public static final int ID_M0 = 21;
    public static final int ID_M1 = 2;
    public static final int ID_M2 = 0;
    public static final int ID_M3 = 0;
    public static final int ID_M4 = 6;
    public static final int ID_M5 = 7;
    public static final int ID_M7 = 6;
    public static final int ID_M8 = 14;
    public static final int ID_M9 = 68;
    public static final int ID_N = 7;
    public static final int ID_N0 = 23;
    public static final int ID_N2 = 1;
    public static final int ID_N3 = 1;
    public static final int ID_N4 = 7;
    public static final int ID_N5 = 8;
    public static final int ID_N6 = 0;
    public static final int ID_N7 = 7;
    public static final int ID_N8 = 15;
    public static final int ID_N9 = 69;
    public static final int ID_O = 8;
    public static final int ID_O1 = 0;
    public static final int ID_O2 = 2;
    public static final int ID_O3 = 2;
    public static final int ID_O4 = 8;
    public static final int ID_O5 = 9;
    public static final int ID_O7 = 8;
    public static final int ID_O8 = 16;
    public static final int ID_O9 = 70;
    public static final int ID_P = 9;
    public static final int ID_P1 = 1;
    public static final int ID_P2 = 3;
    public static final int ID_P3 = 3;
    public static final int ID_P4 = 9;
    public static final int ID_P5 = 10;
    public static final int ID_P6 = 0;
    public static final int ID_P7 = 9;
    public static final int ID_P8 = 17;
    /**
     * At 71, ID_P9 is the largest scalar in the class. Used as an index, 71 is the last valid slot
     * of a 72-entry array such as IDS_x8. Against the one-entry IDS_b it would throw
     * ArrayIndexOutOfBoundsException, because only index 0 exists there. Any code that indexes
     * with these scalars must pick an array at least value + 1 long.
     */
    public static final int ID_P9 = 71;
    public static final int ID_Q = 10;
    public static final int ID_Q2 = 4;
    public static final int ID_Q3 = 4;
    public static final int ID_Q4 = 10;
    public static final int ID_Q5 = 11;
    public static final int ID_Q7 = 10;
    public static final int ID_Q8 = 18;
    public static final int ID_R = 11;
    public static final int ID_R1 = 0;
    public static final int ID_R2 = 5;
    public static final int ID_R3 = 5;
    public static final int ID_R5 = 12;
    public static final int ID_R7 = 11;
    public static final int ID_R8 = 19;
    /**
     * ID_R9, ID_S9 and ID_T9 hold 0, 1 and 2, while the other names ending in 9 run from 28 up to
     * 71. A shared suffix therefore does not give a shared range.
     */
    public static final int ID_R9 = 0;
    public static final int ID_S = 12;
    public static final int ID_S1 = 1;
    public static final int ID_S2 = 6;
    public static final int ID_S3 = 6;
    public static final int ID_S5 = 13;
    public static final int ID_S7 = 12;
    public static final int ID_S8 = 20;
    public static final int ID_S9 = 1;
    public static final int ID_T = 13;
    public static final int ID_T0 = 0;
    public static final int ID_T1 = 2;
    public static final int ID_T2 = 7;
    public static final int ID_T3 = 7;
    public static final int ID_T6 = 0;
    public static final int ID_T7 = 13;
    public static final int ID_T8 = 21;
    public static final int ID_T9 = 2;
    public static final int ID_U = 14;
    public static final int ID_U0 = 1;
    public static final int ID_U2 = 8;
    public static final int ID_U3 = 8;
    public static final int ID_U4 = 0;
    public static final int ID_U6 = 1;
    public static final int ID_U7 = 14;
    public static final int ID_U8 = 22;
    public static final int ID_V = 15;
    public static final int ID_V0 = 2;
    public static final int ID_V1 = 0;
    public static final int ID_V2 = 9;
    public static final int ID_V3 = 9;
    public static final int ID_V4 = 1;
    public static final int ID_V5 = 0;
    public static final int ID_V6 = 2;
    public static final int ID_V7 = 15;
    public static final int ID_V8 = 23;
    public static final int ID_W = 16;
    public static final int ID_W0 = 3;
    public static final int ID_W1 = 1;
    public static final int ID_W2 = 10;
    public static final int ID_W3 = 10;
    public static final int ID_W5 = 1;
    public static final int ID_W6 = 3;
    public static final int ID_W7 = 16;
    public static final int ID_W8 = 24;
    public static final int ID_X = 17;
    public static final int ID_X0 = 4;
    public static final int ID_X1 = 2;
    public static final int ID_X2 = 11;
    public static final int ID_X3 = 11;
    public static final int ID_X4 = 0;
    public static final int ID_X5 = 2;
    public static final int ID_X6 = 4;
    public static final int ID_X7 = 17;
    public static final int ID_X8 = 25;
    public static final int ID_Y = 18;
    public static final int ID_Y0 = 5;
    public static final int ID_Y1 = 3;
    public static final int ID_Y2 = 12;
    public static final int ID_Y3 = 12;
    public static final int ID_Y4 = 1;
    public static final int ID_Y5 = 3;
    public static final int ID_Y6 = 5;
    public static final int ID_Y7 = 18;
    public static final int ID_Y8 = 26;
    public static final int ID_Z = 19;
    public static final int ID_Z0 = 6;
    public static final int ID_Z1 = 4;
    public static final int ID_Z2 = 15;
    public static final int ID_Z3 = 13;
    public static final int ID_Z5 = 4;
    public static final int ID_Z6 = 6;
    public static final int ID_Z7 = 19;
    public static final int ID_Z8 = 27;
    public static final int ID_a0 = 20;
    public static final int ID_a1 = 7;
    public static final int ID_a2 = 5;
    public static final int ID_a3 = 16;
    public static final int ID_a4 = 14;
    public static final int ID_a6 = 5;
    public static final int ID_a7 = 7;
    public static final int ID_a8 = 20;
    public static final int ID_a9 = 28;
    public static final int ID_b0 = 21;
    public static final int ID_b1 = 8;
    public static final int ID_b2 = 6;
    public static final int ID_b4 = 15;
    public static final int ID_b5 = 0;
    public static final int ID_b6 = 6;
    public static final int ID_b7 = 8;
    public static final int ID_b8 = 21;
    public static final int ID_b9 = 29;
    public static final int ID_c1 = 9;
    public static final int ID_c2 = 7;
    public static final int ID_c3 = 0;
    public static final int ID_c4 = 16;
    public static final int ID_c5 = 1;
    public static final int ID_c6 = 7;
    public static final int ID_c7 = 9;
    public static final int ID_c8 = 22;
    public static final int ID_c9 = 30;
    public static final int ID_d0 = 1;
    public static final int ID_d1 = 10;
    public static final int ID_d2 = 8;
    public static final int ID_d4 = 19;
    public static final int ID_d5 = 2;
    public static final int ID_d6 = 8;
    public static final int ID_d8 = 23;
    public static final int ID_d9 = 31;
    public static final int ID_e0 = 2;
    public static final int ID_e1 = 11;
    public static final int ID_e2 = 9;
    public static final int ID_e4 = 20;
    public static final int ID_e6 = 9;
    public static final int ID_e8 = 24;
    public static final int ID_e9 = 32;
    public static final int ID_f0 = 3;
    public static final int ID_f1 = 12;
    public static final int ID_f2 = 10;
    public static final int ID_f4 = 21;
    public static final int ID_f5 = 0;
    public static final int ID_f6 = 10;
    public static final int ID_f7 = 2;
    public static final int ID_f8 = 25;
    public static final int ID_f9 = 33;
    public static final int ID_g0 = 4;
    public static final int ID_g1 = 13;
    public static final int ID_g2 = 11;
    public static final int ID_g5 = 1;
    public static final int ID_g6 = 11;
    public static final int ID_g7 = 3;
    public static final int ID_g8 = 26;
    public static final int ID_g9 = 34;
    public static final int ID_h0 = 5;
    public static final int ID_h1 = 14;
    public static final int ID_h2 = 12;
    public static final int ID_h3 = 0;
    public static final int ID_h4 = 0;
    public static final int ID_h5 = 2;
    public static final int ID_h6 = 12;
    public static final int ID_h7 = 4;
    public static final int ID_h9 = 35;
    public static final int ID_i0 = 6;
    public static final int ID_i1 = 15;
    public static final int ID_i2 = 13;
    public static final int ID_i3 = 1;
    public static final int ID_i4 = 1;
    public static final int ID_i6 = 13;
    public static final int ID_i7 = 5;
    public static final int ID_i8 = 0;
    public static final int ID_i9 = 36;
    public static final int ID_j0 = 7;
    public static final int ID_j1 = 16;
    public static final int ID_j2 = 14;
    public static final int ID_j3 = 2;
    public static final int ID_j4 = 2;
    public static final int ID_j6 = 14;
    public static final int ID_j7 = 6;
    public static final int ID_j8 = 1;
    public static final int ID_j9 = 37;
    public static final int ID_k0 = 8;
    public static final int ID_k1 = 17;
    public static final int ID_k2 = 15;
    public static final int ID_k4 = 3;
    public static final int ID_k5 = 0;
    public static final int ID_k6 = 15;
    public static final int ID_k8 = 2;
    public static final int ID_k9 = 38;
    public static final int ID_l = 0;
    public static final int ID_l1 = 18;
    public static final int ID_l2 = 16;
    public static final int ID_l5 = 1;
    public static final int ID_l6 = 16;
    public static final int ID_l8 = 3;
    public static final int ID_l9 = 39;
    public static final int ID_m = 1;
    public static final int ID_m1 = 19;
    public static final int ID_m2 = 17;
    public static final int ID_m4 = 1;
    public static final int ID_m5 = 2;
    public static final int ID_m6 = 17;
    public static final int ID_m8 = 4;
    public static final int ID_m9 = 40;
    public static final int ID_n = 2;
    public static final int ID_n0 = 0;
    public static final int ID_n1 = 20;
    public static final int ID_n2 = 18;
    public static final int ID_n4 = 2;
    public static final int ID_n5 = 3;
    public static final int ID_n6 = 18;
    public static final int ID_n7 = 0;
    public static final int ID_n8 = 5;
    public static final int ID_n9 = 41;
    public static final int ID_o = 3;
    public static final int ID_o0 = 1;
    public static final int ID_o1 = 21;
    public static final int ID_o2 = 19;
    public static final int ID_o4 = 3;
    public static final int ID_o5 = 4;
    public static final int ID_o6 = 19;
    public static final int ID_o7 = 1;
    public static final int ID_o8 = 6;
    public static final int ID_o9 = 42;
    public static final int ID_p = 4;
    public static final int ID_p0 = 2;
    public static final int ID_p1 = 22;
    public static final int ID_p2 = 20;
    public static final int ID_p4 = 4;
    public static final int ID_p6 = 20;
    public static final int ID_p7 = 2;
    public static final int ID_p8 = 7;
    public static final int ID_p9 = 43;
    public static final int ID_q = 5;
    public static final int ID_q1 = 23;
    public static final int ID_q2 = 21;
    public static final int ID_q4 = 6;
    public static final int ID_q6 = 21;
    public static final int ID_q7 = 3;
    public static final int ID_q8 = 8;
    public static final int ID_q9 = 44;
    public static final int ID_r = 6;
    public static final int ID_r0 = 0;
    public static final int ID_r1 = 24;
    public static final int ID_r2 = 22;
    public static final int ID_r4 = 7;
    public static final int ID_r6 = 22;
    public static final int ID_r7 = 4;
    public static final int ID_r8 = 9;
    public static final int ID_r9 = 45;
    public static final int ID_s = 7;
    public static final int ID_s0 = 1;
    public static final int ID_s1 = 25;
    public static final int ID_s2 = 23;
    public static final int ID_s4 = 8;
    public static final int ID_s6 = 23;
    public static final int ID_s7 = 5;
    public static final int ID_s8 = 10;
    public static final int ID_s9 = 46;
    public static final int ID_t = 8;
    public static final int ID_t0 = 2;
    public static final int ID_t1 = 26;
    public static final int ID_t4 = 9;
    public static final int ID_t6 = 24;
    public static final int ID_t7 = 6;
    public static final int ID_t8 = 12;
    public static final int ID_t9 = 47;
    public static final int ID_u0 = 3;
    public static final int ID_u1 = 27;
    public static final int ID_u2 = 0;
    public static final int ID_u6 = 25;
    public static final int ID_u7 = 7;
    public static final int ID_u8 = 14;
    public static final int ID_u9 = 48;
    public static final int ID_v0 = 4;
    public static final int ID_v1 = 28;
    public static final int ID_v2 = 1;
    public static final int ID_v4 = 0;
    public static final int ID_v6 = 26;
    public static final int ID_v7 = 8;
    public static final int ID_v9 = 49;
    public static final int ID_w = 0;
    public static final int ID_w0 = 5;
    public static final int ID_w1 = 29;
    public static final int ID_w4 = 1;
    public static final int ID_w6 = 27;
    public static final int ID_w7 = 9;
    public static final int ID_w8 = 0;
    public static final int ID_w9 = 50;
    public static final int ID_x = 1;
    public static final int ID_x0 = 6;
    public static final int ID_x1 = 30;
    public static final int ID_x4 = 2;
    public static final int ID_x6 = 30;
    public static final int ID_x9 = 51;
    public static final int ID_y = 2;
    public static final int ID_y0 = 7;
    public static final int ID_y1 = 31;
    public static final int ID_y4 = 3;
    public static final int ID_y6 = 31;
    public static final int ID_y8 = 0;
    public static final int ID_y9 = 52;
    public static final int ID_z0 = 8;
    public static final int ID_z1 = 32;
    public static final int ID_z3 = 0;
    public static final int ID_z4 = 4;
    public static final int ID_z5 = 0;
    public static final int ID_z6 = 32;
    public static final int ID_z8 = 1;
    public static final int ID_z9 = 53;
    /**
     * Each array field is final, which fixes only the reference. Any code can still assign
     * IDS_a[0] = x, and every later reader would see that change, because all of them share one
     * object. Callers should copy an array before editing it. The elements of every array are
     * strictly ascending, so java.util.Arrays.binarySearch returns a valid position for a value
     * that is present. A new entry must be placed at its sorted spot to keep that true.
     */
    public static final int[] IDS_a = new int[]{2130968651, 2130968658, 2130968659, 2130968914, 2130968915, 2130968916, 2130968917, 2130968918, 2130968919, 2130969003, 2130969025, 2130969026, 2130969061, 2130969192, 2130969200, 2130969208, 2130969209, 2130969213, 2130969233, 2130969258, 2130969393, 2130969554, 2130969616, 2130969623, 2130969624, 2130969784, 2130969788, 2130969935, 2130969949};
    /**
     * Single-element arrays such as this one have exactly one valid index, 0. The lone value
     * 16842931 also opens IDS_D2, IDS_x3 and IDS_U5.
     */
    public static final int[] IDS_b = new int[]{16842931};
    /**
     * The one value here also opens IDS_Q0, which is followed in that array by 16843072.
     */
    public static final int[] IDS_c = new int[]{16843071};
    /**
     * Empty array: length 0, so any index access throws, and a loop over it runs zero times.
     * Arrays.binarySearch on it returns -1 for any key, because the insertion point is 0. IDS_z is
     * also empty but is a separate object, so comparing the two with == gives false while
     * Arrays.equals gives true.
     */
    public static final int[] IDS_d = new int[0];
    /**
     * Five of these six values (2130968651, 2130968658, 2130969192, 2130969788, 2130969949) also
     * appear in IDS_a. The only value that IDS_a lacks is 2130968829.
     */
    public static final int[] IDS_e = new int[]{2130968651, 2130968658, 2130968829, 2130969192, 2130969788, 2130969949};
    public static final int[] IDS_f = new int[]{2130969089, 2130969240};
    public static final int[] IDS_g = new int[]{16842994, 2130968740, 2130968743, 2130969382, 2130969383, 2130969550, 2130969725, 2130969733};
    /**
     * IDS_h holds the same six values in the same order as IDS_z7, but the two are separate
     * objects. A change written into one array does not show up in the other, so the two can drift
     * apart if either is modified.
     */
    public static final int[] IDS_h = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    public static final int[] IDS_i = new int[]{16842960, 16843161};
    /**
     * The first entry, 16843161, is also the last entry of IDS_i and the only entry of IDS_A7.
     */
    public static final int[] IDS_j = new int[]{16843161, 16843849, 16843850, 16843851};
    public static final int[] IDS_k = new int[]{16842964, 16843919, 16844096, 2130969061, 2130969090, 2130969371, 2130969372, 2130969373, 2130969773};
    public static final int[] IDS_u = new int[]{2130969764, 2130969765, 2130969769, 2130969770};
    public static final int[] IDS_v = new int[]{2130969365, 2130969366, 2130969367};
    /**
     * A second empty array, distinct from IDS_d. See the note on IDS_d for how zero length behaves
     * under indexing and searching.
     */
    public static final int[] IDS_z = new int[0];
    public static final int[] IDS_A = new int[]{16843033, 2130969753, 2130969932, 2130969933};
    public static final int[] IDS_B = new int[]{16843074, 2130969926, 2130969927, 2130969928};
    public static final int[] IDS_C = new int[]{16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
    /**
     * Like several other arrays here, IDS_D begins with 16842804. Values close to 16.8 million
     * always come before values above 2,130,000,000 in an array, and that follows directly from
     * the ascending order.
     */
    public static final int[] IDS_D = new int[]{16842804, 2130968645, 2130968646, 2130968647, 2130968648, 2130968649, 2130969042, 2130969043, 2130969044, 2130969045, 2130969047, 2130969048, 2130969049, 2130969050, 2130969065, 2130969123, 2130969161, 2130969170, 2130969285, 2130969375, 2130969831, 2130969886};
    /**
     * IDS_E is among the longest arrays here, at 127 entries. Its values begin with long runs of
     * consecutive numbers, such as 2130968578 through 2130968590. Even so, gaps such as the
     * missing 2130968591 mean an entry's position cannot be computed from its value by
     * subtraction. Locate an entry by searching the array, not by offset arithmetic.
     */
    public static final int[] IDS_E = new int[]{16842839, 16842926, 2130968578, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968592, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609, 2130968610, 2130968614, 2130968619, 2130968620, 2130968621, 2130968622, 2130968642, 2130968708, 2130968732, 2130968733, 2130968734, 2130968735, 2130968736, 2130968745, 2130968746, 2130968772, 2130968783, 2130968842, 2130968843, 2130968844, 2130968846, 2130968847, 2130968848, 2130968849, 2130968874, 2130968876, 2130968898, 2130968930, 2130969022, 2130969023, 2130969024, 2130969031, 2130969036, 2130969054, 2130969055, 2130969058, 2130969059, 2130969060, 2130969208, 2130969226, 2130969378, 2130969379, 2130969380, 2130969381, 2130969384, 2130969385, 2130969386, 2130969387, 2130969388, 2130969389, 2130969390, 2130969391, 2130969392, 2130969589, 2130969590, 2130969591, 2130969615, 2130969617, 2130969631, 2130969633, 2130969634, 2130969635, 2130969668, 2130969674, 2130969675, 2130969676, 2130969745, 2130969746, 2130969796, 2130969854, 2130969856, 2130969857, 2130969858, 2130969860, 2130969861, 2130969862, 2130969863, 2130969874, 2130969875, 2130969953, 2130969954, 2130969956, 2130969957, 2130970011, 2130970026, 2130970027, 2130970028, 2130970029, 2130970030, 2130970031, 2130970032, 2130970033, 2130970034, 2130970035};
    public static final int[] IDS_F = new int[]{2130968652, 2130968662, 2130968663, 2130968664, 2130968665, 2130968666, 2130968668, 2130968669, 2130968670, 2130968671, 2130968672, 2130968673, 2130968674, 2130968675, 2130968676, 2130969210, 2130969211, 2130969467, 2130969561, 2130969563, 2130970008, 2130970009};
    public static final int[] IDS_c0 = new int[]{16843065, 2130969197, 2130969235, 2130969481, 2130969715, 2130969717, 2130969966, 2130969969, 2130969974};
    public static final int[] IDS_l0 = new int[]{2130968618, 2130968660, 2130969061, 2130969108, 2130969109, 2130969110, 2130969111, 2130969112, 2130969113, 2130969114, 2130969201, 2130969476, 2130969553, 2130969582, 2130969584, 2130969585, 2130969645};
    public static final int[] IDS_m0 = new int[]{16843072, 2130968904, 2130969252};
    public static final int[] IDS_q0 = new int[]{16843039, 16843040, 16843840, 2130968660, 2130968694, 2130968695, 2130968696, 2130968697, 2130968698, 2130968700, 2130968701, 2130968702, 2130968703, 2130969179, 2130969416, 2130969417, 2130969418, 2130969582, 2130969584, 2130969585, 2130969588, 2130969682, 2130969690, 2130969714};
    /**
     * This one-entry array is the only place that 2130968626 appears.
     */
    public static final int[] IDS_O0 = new int[]{2130968626};
    public static final int[] IDS_P0 = new int[]{2130969630, 2130969713};
    /**
     * Five of its values, 2130968920, 2130968921, 2130968923, 2130968924 and 2130968926, are also
     * in IDS_d7. IDS_d7 adds the two values in between, 2130968922 and 2130968925.
     */
    public static final int[] IDS_Q0 = new int[]{16843071, 16843072, 2130968749, 2130968750, 2130968751, 2130968753, 2130968754, 2130968755, 2130968920, 2130968921, 2130968923, 2130968924, 2130968926};
    public static final int[] IDS_R0 = new int[]{16843016, 2130968769, 2130968770, 2130968771};
    /**
     * The array ends with the pair 2130969682 and 2130969690. That same pair appears in IDS_q0,
     * IDS_L2, IDS_L3, IDS_F4, IDS_U5, IDS_d7, IDS_e7, IDS_m7 and IDS_x8, and on its own as IDS_W4.
     */
    public static final int[] IDS_S0 = new int[]{16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968775, 2130968776, 2130968780, 2130968781, 2130968784, 2130968785, 2130968786, 2130968788, 2130968789, 2130968790, 2130968791, 2130968792, 2130968793, 2130968794, 2130968799, 2130968800, 2130968801, 2130968803, 2130968822, 2130968823, 2130968824, 2130968825, 2130968826, 2130968827, 2130968828, 2130969078, 2130969198, 2130969214, 2130969218, 2130969647, 2130969682, 2130969690, 2130969722, 2130969876, 2130969891};
    public static final int[] IDS_I1 = new int[]{2130968774, 2130968795, 2130968796, 2130968797, 2130969677, 2130969734, 2130969735};
    public static final int[] IDS_J1 = new int[]{2130969236, 2130969238, 2130969239};
    public static final int[] IDS_N1 = new int[]{2130968818, 2130968821};
    public static final int[] IDS_Q1 = new int[]{2130968819, 2130969447, 2130969678};
    public static final int[] IDS_U1 = new int[]{2130968833, 2130968834, 2130968835, 2130968928, 2130969092, 2130969093, 2130969094, 2130969095, 2130969096, 2130969097, 2130969098, 2130969099, 2130969107, 2130969172, 2130969471, 2130969660, 2130969662, 2130969774, 2130969935, 2130969937, 2130969938, 2130969945, 2130969948, 2130969952};
    public static final int[] IDS_t2 = new int[]{2130969295, 2130969296};
    public static final int[] IDS_w2 = new int[]{16843173, 16843551, 16844359, 2130968627, 2130969281};
    public static final int[] IDS_x2 = new int[]{16843015, 2130968737, 2130968747, 2130968748};
    /**
     * IDS_y2, IDS_z2, IDS_B2 and IDS_v3 all start with 16842948 and share a long run from
     * 2130969297 upward. However, each array skips different values inside that run: IDS_B2 lacks
     * 2130969315 and 2130969338, and IDS_v3 lacks 2130969331. Because of these gaps, an index that
     * is valid in one of these arrays points at a different value in another.
     */
    public static final int[] IDS_y2 = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968630, 2130968633, 2130968689, 2130968690, 2130968691, 2130968768, 2130968909, 2130968910, 2130969041, 2130969141, 2130969142, 2130969143, 2130969144, 2130969145, 2130969146, 2130969147, 2130969148, 2130969149, 2130969150, 2130969151, 2130969152, 2130969153, 2130969155, 2130969156, 2130969157, 2130969158, 2130969159, 2130969184, 2130969297, 2130969298, 2130969299, 2130969300, 2130969301, 2130969302, 2130969303, 2130969304, 2130969305, 2130969306, 2130969307, 2130969308, 2130969309, 2130969310, 2130969311, 2130969312, 2130969313, 2130969314, 2130969315, 2130969316, 2130969317, 2130969318, 2130969319, 2130969320, 2130969321, 2130969322, 2130969323, 2130969324, 2130969325, 2130969326, 2130969327, 2130969328, 2130969329, 2130969330, 2130969331, 2130969332, 2130969333, 2130969334, 2130969335, 2130969336, 2130969337, 2130969338, 2130969339, 2130969340, 2130969341, 2130969342, 2130969344, 2130969345, 2130969349, 2130969350, 2130969351, 2130969352, 2130969353, 2130969354, 2130969355, 2130969358, 2130969369, 2130969531, 2130969532, 2130969599, 2130969607, 2130969613, 2130969625, 2130969626, 2130969627, 2130969977, 2130969979, 2130969981, 2130970016};
    public static final int[] IDS_z2 = new int[]{16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997, 16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699, 16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968689, 2130968690, 2130968691, 2130968768, 2130968807, 2130968808, 2130968809, 2130968810, 2130968811, 2130968906, 2130968909, 2130968910, 2130969141, 2130969142, 2130969143, 2130969144, 2130969145, 2130969146, 2130969147, 2130969148, 2130969149, 2130969150, 2130969151, 2130969152, 2130969153, 2130969155, 2130969156, 2130969157, 2130969158, 2130969159, 2130969184, 2130969288, 2130969297, 2130969298, 2130969299, 2130969300, 2130969301, 2130969302, 2130969303, 2130969304, 2130969305, 2130969306, 2130969307, 2130969308, 2130969309, 2130969310, 2130969311, 2130969312, 2130969313, 2130969314, 2130969315, 2130969316, 2130969317, 2130969318, 2130969319, 2130969320, 2130969321, 2130969322, 2130969323, 2130969324, 2130969325, 2130969326, 2130969327, 2130969328, 2130969329, 2130969330, 2130969331, 2130969332, 2130969333, 2130969334, 2130969335, 2130969336, 2130969337, 2130969338, 2130969339, 2130969340, 2130969341, 2130969342, 2130969344, 2130969345, 2130969349, 2130969350, 2130969351, 2130969352, 2130969353, 2130969354, 2130969355, 2130969358, 2130969363, 2130969369};
    public static final int[] IDS_A2 = new int[]{2130968912, 2130969612};
    public static final int[] IDS_B2 = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968630, 2130968633, 2130968689, 2130968690, 2130968691, 2130968768, 2130968905, 2130968909, 2130968910, 2130969021, 2130969041, 2130969141, 2130969142, 2130969143, 2130969144, 2130969145, 2130969146, 2130969147, 2130969148, 2130969149, 2130969150, 2130969151, 2130969152, 2130969153, 2130969155, 2130969156, 2130969157, 2130969158, 2130969159, 2130969184, 2130969297, 2130969298, 2130969299, 2130969300, 2130969301, 2130969302, 2130969303, 2130969304, 2130969305, 2130969306, 2130969307, 2130969308, 2130969309, 2130969310, 2130969311, 2130969312, 2130969313, 2130969314, 2130969316, 2130969317, 2130969318, 2130969319, 2130969320, 2130969321, 2130969322, 2130969323, 2130969324, 2130969325, 2130969326, 2130969327, 2130969328, 2130969329, 2130969330, 2130969331, 2130969332, 2130969333, 2130969334, 2130969335, 2130969336, 2130969337, 2130969339, 2130969340, 2130969341, 2130969342, 2130969344, 2130969345, 2130969349, 2130969350, 2130969351, 2130969352, 2130969353, 2130969354, 2130969355, 2130969358, 2130969369, 2130969531, 2130969532, 2130969599, 2130969607, 2130969613, 2130969627, 2130969979, 2130969981};
    public static final int[] IDS_C2 = new int[]{2130969280, 2130969772};
    public static final int[] IDS_D2 = new int[]{16842931, 2130969292, 2130969293, 2130969294, 2130969343, 2130969356, 2130969357};
    public static final int[] IDS_E2 = new int[]{2130968640, 2130968997, 2130968998, 2130968999, 2130969000, 2130969001, 2130969002, 2130969004, 2130969005, 2130969006, 2130969478};
    public static final int[] IDS_F2 = new int[]{2130968638, 2130968639, 2130968677, 2130968841, 2130969046, 2130969178, 2130969744, 2130969911};
    /**
     * The single value 2130969061 also appears in IDS_a, IDS_k, IDS_l0, IDS_H2, IDS_L2, IDS_L3,
     * IDS_E5, IDS_U5, IDS_Q6 and IDS_m7. Its position differs in each, for example index 12 in
     * IDS_a and index 3 in IDS_k.
     */
    public static final int[] IDS_G2 = new int[]{2130969061};
    public static final int[] IDS_H2 = new int[]{2130968832, 2130969061, 2130969100, 2130969101, 2130969198, 2130969722, 2130969726};
    public static final int[] IDS_I2 = new int[]{2130968692, 2130968693};
    public static final int[] IDS_L2 = new int[]{16842766, 2130968660, 2130968661, 2130968707, 2130969061, 2130969078, 2130969115, 2130969116, 2130969198, 2130969212, 2130969469, 2130969622, 2130969647, 2130969682, 2130969690, 2130969722, 2130970001};
    /**
     * The single value 2130968692 also appears as entry 0 of the two-entry IDS_I2.
     */
    public static final int[] IDS_b3 = new int[]{2130968692};
    public static final int[] IDS_d3 = new int[]{2130969269, 2130969376};
    public static final int[] IDS_e3 = new int[]{2130969162, 2130969163, 2130969164, 2130969165, 2130969166, 2130969167, 2130969168};
    public static final int[] IDS_f3 = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130969160, 2130969169, 2130969170, 2130969171, 2130969987};
    public static final int[] IDS_g3 = new int[]{16843017, 16843264, 2130969174};
    /**
     * IDS_l3 is this array without its middle value 16842960. As a result, 16842961 sits at index
     * 2 here but at index 1 there.
     */
    public static final int[] IDS_k3 = new int[]{16842755, 16842960, 16842961};
    public static final int[] IDS_l3 = new int[]{16842755, 16842961};
    public static final int[] IDS_m3 = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
    public static final int[] IDS_n3 = new int[]{16843173, 16844052};
    public static final int[] IDS_o3 = new int[]{2130968629, 2130968704, 2130968731, 2130968929, 2130968994, 2130969227, 2130969228, 2130969229, 2130969230, 2130969579, 2130969649, 2130969650, 2130969651, 2130970018};
    /**
     * These seven values appear, in the same order, as one unbroken run inside IDS_q0, from
     * 2130969416 through 2130969588. IDS_q0 then continues with 2130969682, 2130969690 and
     * 2130969714.
     */
    public static final int[] IDS_p3 = new int[]{2130969416, 2130969417, 2130969418, 2130969582, 2130969584, 2130969585, 2130969588};
    public static final int[] IDS_q3 = new int[]{16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968996, 2130969176, 2130969531, 2130969533, 2130969977, 2130969979, 2130969981};
    /**
     * This array and IDS_t3 each have 21 entries, and their first 16 entries match. From index 16
     * on, IDS_r3 runs 2130970020 to 2130970024 while IDS_t3 runs 2130970019 to 2130970023. The
     * same index from 16 to 20 therefore yields different values in the two arrays.
     */
    public static final int[] IDS_r3 = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968996, 2130969176, 2130969531, 2130969533, 2130969979, 2130969981, 2130970020, 2130970021, 2130970022, 2130970023, 2130970024};
    public static final int[] IDS_s3 = new int[]{2130968996, 2130969041, 2130969176, 2130969278, 2130969533, 2130969599, 2130969602, 2130969603, 2130969604, 2130969605, 2130969736, 2130969979};
    public static final int[] IDS_t3 = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968996, 2130969176, 2130969531, 2130969533, 2130969979, 2130969981, 2130970019, 2130970020, 2130970021, 2130970022, 2130970023};
    public static final int[] IDS_u3 = new int[]{2130969176, 2130969533, 2130969534, 2130969535, 2130969564, 2130969566, 2130969567, 2130969983, 2130969984, 2130969985, 2130970013, 2130970014, 2130970015};
    public static final int[] IDS_v3 = new int[]{16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702, 2130968689, 2130968690, 2130968691, 2130968768, 2130968909, 2130968910, 2130969184, 2130969297, 2130969298, 2130969299, 2130969300, 2130969301, 2130969302, 2130969303, 2130969304, 2130969305, 2130969306, 2130969307, 2130969308, 2130969309, 2130969310, 2130969311, 2130969312, 2130969313, 2130969314, 2130969315, 2130969316, 2130969317, 2130969318, 2130969319, 2130969320, 2130969321, 2130969322, 2130969323, 2130969324, 2130969325, 2130969326, 2130969327, 2130969328, 2130969329, 2130969330, 2130969332, 2130969333, 2130969334, 2130969335, 2130969336, 2130969337, 2130969338, 2130969339, 2130969340, 2130969341, 2130969342, 2130969344, 2130969345, 2130969349, 2130969350, 2130969351, 2130969352, 2130969353, 2130969354, 2130969355, 2130969358, 2130969369, 2130969468, 2130969473, 2130969480, 2130969484};
    public static final int[] IDS_w3 = new int[]{16842927, 16842948, 16843046, 16843047, 16843048, 2130969026, 2130969034, 2130969474, 2130969721};
    public static final int[] IDS_x3 = new int[]{16842931, 16842996, 16842997, 16843137};
    public static final int[] IDS_y3 = new int[]{2130969232, 2130969237};
    public static final int[] IDS_B3 = new int[]{16843436, 16843437};
    public static final int[] IDS_C3 = new int[]{2130968653, 2130968654, 2130968655, 2130968656};
    public static final int[] IDS_D3 = new int[]{2130969419, 2130969420, 2130969421, 2130969422, 2130969423, 2130969424};
    public static final int[] IDS_E3 = new int[]{16843296, 16843916, 2130969729, 2130969730, 2130969731, 2130969732};
    /**
     * All three values of IDS_aa (16842964, 2130968660, 2130968661) are included here. In this
     * array they sit at indexes 0, 6 and 7, while in IDS_aa they sit at 0, 1 and 2.
     */
    public static final int[] IDS_L3 = new int[]{16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968660, 2130968661, 2130968938, 2130969061, 2130969213, 2130969215, 2130969216, 2130969217, 2130969219, 2130969220, 2130969647, 2130969682, 2130969690, 2130969775, 2130969776, 2130969951};
    public static final int[] IDS_g4 = new int[]{16842766, 2130968773, 2130969677, 2130969735};
    public static final int[] IDS_l4 = new int[]{16843277, 2130969007, 2130969008, 2130969009, 2130969010, 2130969559, 2130969632, 2130970036, 2130970037, 2130970038};
    public static final int[] IDS_u4 = new int[]{16843191, 16843192, 16843193, 16843194, 2130969250, 2130969262, 2130969263, 2130969270, 2130969271, 2130969275};
    public static final int[] IDS_F4 = new int[]{16843237, 2130968752, 2130968775, 2130968777, 2130968778, 2130968779, 2130968780, 2130969647, 2130969682, 2130969690, 2130969766, 2130969775, 2130969776};
    public static final int[] IDS_G4 = new int[]{16843015, 2130968737, 2130968739, 2130968741, 2130968742, 2130968747, 2130968767, 2130968782, 2130969079, 2130969086, 2130970003};
    public static final int[] IDS_R4 = new int[]{2130969767, 2130969768};
    public static final int[] IDS_S4 = new int[]{2130969027, 2130969032, 2130969033, 2130969035, 2130969286};
    /**
     * Both values are also in IDS_G4, and 2130970003 alone forms IDS_D7. Inside IDS_G4 they sit at
     * indexes 5 and 10, not at 0 and 1.
     */
    public static final int[] IDS_T4 = new int[]{2130968747, 2130970003};
    /**
     * IDS_W4 is exactly the shared pair noted at IDS_S0. In IDS_y5, by contrast, only 2130969682
     * is present, without 2130969690.
     */
    public static final int[] IDS_W4 = new int[]{2130969682, 2130969690};
    public static final int[] IDS_Z4 = new int[]{2130969914, 2130969915, 2130969916, 2130969970, 2130969971, 2130969972};
    /**
     * IDS_a5 and IDS_e5 share their last two values, 16844159 and 2130969375. They differ only at
     * index 0, where IDS_a5 holds 16843958 and IDS_e5 holds 16842804.
     */
    public static final int[] IDS_a5 = new int[]{16843958, 16844159, 2130969375};
    public static final int[] IDS_e5 = new int[]{16842804, 16844159, 2130969375};
    public static final int[] IDS_i5 = new int[]{2130968820, 2130969279};
    public static final int[] IDS_j5 = new int[]{2130969394, 2130969396, 2130969553, 2130969785, 2130969936};
    public static final int[] IDS_p5 = new int[]{16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
    public static final int[] IDS_q5 = new int[]{16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968591, 2130968611, 2130968613, 2130968628, 2130968913, 2130969219, 2130969220, 2130969562, 2130969716, 2130969959};
    public static final int[] IDS_r5 = new int[]{16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969621, 2130969777};
    public static final int[] IDS_s5 = new int[]{2130969485, 2130969486, 2130969487, 2130969488, 2130969489, 2130969490};
    public static final int[] IDS_t5 = new int[]{2130968630, 2130968633, 2130969041, 2130969530, 2130969532, 2130969599, 2130969625, 2130969626, 2130969627, 2130969979};
    public static final int[] IDS_u5 = new int[]{2130969565, 2130969568};
    public static final int[] IDS_v5 = new int[]{2130968636, 2130968995, 2130969288, 2130969491, 2130969531, 2130969723};
    public static final int[] IDS_w5 = new int[]{2130969011, 2130969289};
    public static final int[] IDS_x5 = new int[]{2130969828, 2130969829, 2130969830};
    public static final int[] IDS_y5 = new int[]{16843093, 16843097, 16843173, 2130969415, 2130969682};
    public static final int[] IDS_E5 = new int[]{2130968660, 2130969061, 2130969248, 2130969249, 2130969254, 2130969255, 2130969259, 2130969260, 2130969261, 2130969273, 2130969274, 2130969275, 2130969284, 2130969475};
    public static final int[] IDS_T5 = new int[]{2130969191, 2130969257, 2130969477, 2130969582, 2130969588};
    public static final int[] IDS_U5 = new int[]{16842931, 16842964, 16842973, 16843039, 2130968710, 2130969032, 2130969033, 2130969052, 2130969061, 2130969191, 2130969249, 2130969251, 2130969253, 2130969254, 2130969255, 2130969256, 2130969261, 2130969262, 2130969263, 2130969264, 2130969265, 2130969266, 2130969267, 2130969268, 2130969272, 2130969275, 2130969276, 2130969475, 2130969682, 2130969690, 2130969778, 2130969779, 2130969780, 2130969781, 2130969960};
    public static final int[] IDS_C6 = new int[]{2130968817, 2130969827};
    public static final int[] IDS_D6 = new int[]{2130968641, 2130969038, 2130969039, 2130969040, 2130969374, 2130969464, 2130969472, 2130969536, 2130969557, 2130969570, 2130969648, 2130969748, 2130969749, 2130969750, 2130969751, 2130969752, 2130969961, 2130969962, 2130969964};
    public static final int[] IDS_E6 = new int[]{16843126, 16843465, 2130969578};
    public static final int[] IDS_F6 = new int[]{2130969763};
    /**
     * Every value here also appears in IDS_y2, but at widely spaced positions. For example,
     * 16842972 is index 2 there, while 2130970016 is its last entry.
     */
    public static final int[] IDS_G6 = new int[]{16842972, 16843551, 2130969331, 2130969531, 2130970016};
    public static final int[] IDS_H6 = new int[]{2130969447};
    public static final int[] IDS_J6 = new int[]{2130969482, 2130970007};
    public static final int[] IDS_K6 = new int[]{2130969581, 2130969587};
    public static final int[] IDS_L6 = new int[]{16842948, 16842987, 16842993, 2130969117, 2130969118, 2130969119, 2130969120, 2130969121, 2130969290, 2130969646, 2130969743, 2130969754};
    public static final int[] IDS_M6 = new int[]{2130969243};
    public static final int[] IDS_O6 = new int[]{2130968699};
    public static final int[] IDS_Q6 = new int[]{16842804, 16843087, 16843088, 2130969015, 2130969017, 2130969061, 2130969173, 2130969199, 2130969553, 2130969775, 2130969776, 2130969934};
    public static final int[] IDS_R6 = new int[]{16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130968631, 2130968632, 2130968644, 2130968822, 2130968903, 2130969016, 2130969180, 2130969191, 2130969199, 2130969221, 2130969287, 2130969628, 2130969629, 2130969664, 2130969665, 2130969667, 2130969782, 2130969792, 2130970002, 2130970017};
    public static final int[] IDS_S6 = new int[]{2130968933, 2130968934, 2130968935, 2130968936, 2130968937, 2130968940, 2130968941, 2130968942, 2130968943, 2130968944};
    public static final int[] IDS_d7 = new int[]{2130968920, 2130968921, 2130968922, 2130968923, 2130968924, 2130968925, 2130968926, 2130969682, 2130969690, 2130969775, 2130969776};
    public static final int[] IDS_e7 = new int[]{16843039, 16843040, 16843840, 2130968660, 2130968694, 2130968932, 2130969682, 2130969690};
    public static final int[] IDS_k7 = new int[]{16842766, 16842788, 16843078, 16843486, 16843487, 2130969185, 2130969186, 2130969282, 2130969283, 2130969483, 2130969912, 2130969913, 2130969917, 2130969918, 2130969919, 2130969923, 2130969924, 2130969925, 2130969929, 2130969930, 2130969931, 2130969966, 2130969967, 2130969968, 2130969973};
    public static final int[] IDS_l7 = new int[]{2130969738, 2130969739, 2130969740};
    public static final int[] IDS_m7 = new int[]{16843039, 2130968612, 2130968634, 2130968657, 2130968660, 2130968661, 2130969061, 2130969465, 2130969682, 2130969690};
    public static final int[] IDS_x7 = new int[]{16842930, 16843126, 16843131, 16843362, 2130969616};
    public static final int[] IDS_y7 = new int[]{16842960, 2130968911};
    /**
     * IDS_z7 is a separate array with the same contents as IDS_h. See the note there about the two
     * drifting apart.
     */
    public static final int[] IDS_z7 = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    /**
     * The one value, 16843161, also appears in IDS_i and IDS_j.
     */
    public static final int[] IDS_A7 = new int[]{16843161};
    public static final int[] IDS_B7 = new int[]{2130969018};
    public static final int[] IDS_C7 = new int[]{16843044, 16843045, 16843074, 2130969724, 2130969747, 2130969794, 2130969795, 2130969797, 2130969920, 2130969921, 2130969922, 2130969965, 2130969975, 2130969976};
    /**
     * The one value, 2130970003, also ends IDS_G4 and IDS_T4.
     */
    public static final int[] IDS_D7 = new int[]{2130970003};
    public static final int[] IDS_E7 = new int[]{16842754, 16842994, 16843087};
    public static final int[] IDS_F7 = new int[]{2130969798, 2130969799, 2130969800, 2130969801, 2130969802, 2130969803, 2130969804, 2130969805, 2130969806, 2130969807, 2130969808, 2130969809, 2130969810, 2130969811, 2130969812, 2130969813, 2130969814, 2130969815, 2130969816, 2130969817, 2130969818, 2130969819, 2130969821, 2130969822, 2130969824, 2130969825, 2130969826};
    public static final int[] IDS_h8 = new int[]{16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130969161, 2130969170, 2130969831, 2130969886};
    public static final int[] IDS_v8 = new int[]{2130969881};
    /**
     * IDS_x8 has 72 entries, so its valid indexes are 0 through 71. That range matches the largest
     * scalar, ID_P9 = 71. An index of 72 or more, or any negative index, throws
     * ArrayIndexOutOfBoundsException.
     */
    public static final int[] IDS_x8 = new int[]{16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968715, 2130968716, 2130968717, 2130968718, 2130968719, 2130968720, 2130968721, 2130968722, 2130968723, 2130968724, 2130968725, 2130968947, 2130968948, 2130968949, 2130968950, 2130968951, 2130968952, 2130969068, 2130969069, 2130969070, 2130969071, 2130969072, 2130969073, 2130969074, 2130969075, 2130969080, 2130969081, 2130969082, 2130969083, 2130969084, 2130969085, 2130969087, 2130969088, 2130969091, 2130969193, 2130969194, 2130969195, 2130969196, 2130969204, 2130969205, 2130969206, 2130969207, 2130969594, 2130969595, 2130969596, 2130969597, 2130969598, 2130969609, 2130969610, 2130969611, 2130969618, 2130969619, 2130969620, 2130969682, 2130969690, 2130969756, 2130969757, 2130969758, 2130969759, 2130969760, 2130969761, 2130969762, 2130969789, 2130969790, 2130969791};
    public static final int[] IDS_Q9 = new int[]{16842804, 2130969076, 2130969077};
    public static final int[] IDS_U9 = new int[]{16842927, 16843072, 2130968738, 2130968830, 2130968831, 2130968914, 2130968915, 2130968916, 2130968917, 2130968918, 2130968919, 2130969393, 2130969395, 2130969466, 2130969475, 2130969551, 2130969552, 2130969616, 2130969784, 2130969786, 2130969787, 2130969935, 2130969939, 2130969940, 2130969941, 2130969942, 2130969943, 2130969944, 2130969946, 2130969947};
    public static final int[] IDS_V9 = new int[]{16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968660};
    /**
     * Every value here also occurs in IDS_q3. IDS_q3 additionally has 16843551 in front, plus
     * 2130968996, 2130969176, 2130969531, 2130969533, 2130969979 and 2130969981 in its tail.
     */
    public static final int[] IDS_W9 = new int[]{16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130969977};
    public static final int[] IDS_X9 = new int[]{16842960, 2130968650, 2130968907, 2130968908, 2130969056, 2130969289, 2130969528, 2130969599, 2130969755, 2130969978, 2130969980};
    public static final int[] IDS_Y9 = new int[]{2130968911, 2130969641, 2130969642, 2130969643, 2130969644};
    /**
     * IDS_Z9 holds the smallest value in the class, 16842752, at index 0. The largest value,
     * 2130970038, ends IDS_l4. That maximum is 16513609 below Integer.MAX_VALUE, so adding
     * 16513610 or more to it in int arithmetic overflows to a negative number. Every value is
     * positive, so subtracting one value from another stays within int range.
     */
    public static final int[] IDS_Z9 = new int[]{16842752, 16842970, 2130969583, 2130969586, 2130969897};
    public static final int[] IDS_aa = new int[]{16842964, 2130968660, 2130968661};
    /**
     * The single value 16842948 also opens IDS_y2, IDS_z2, IDS_B2, IDS_v3 and IDS_L6, and is index
     * 1 of IDS_w3.
     */
    public static final int[] IDS_ba = new int[]{16842948};
    /**
     * This is the last array declared. Since static fields are initialized in source order, it is
     * built after every field above it. Nothing here depends on that order, because no initializer
     * refers to another field.
     */
    public static final int[] IDS_ca = new int[]{16842960, 16842994, 16842995};

}
