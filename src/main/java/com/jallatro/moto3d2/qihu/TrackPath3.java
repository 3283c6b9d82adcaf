/*
 * Holds one closed racing line as an ordered list of points in 3D space, each stored as {x, y, z}.
 * The constructor builds the whole list from literal values and passes it through a private
 * setter, and the only public access is a getter that hands back the stored array itself. Nothing
 * in the class reads, measures or interpolates the points; it only stores them and exposes them.
 * Each new instance allocates its own arrays, so separate instances never share point data. No
 * method changes the points after construction, but a caller holding the returned array can.
 */
package com.jallatro.moto3d2.qihu;

/**
 * Declared final, so no subclass can replace the constructor's point data or override the getter.
 * Its state is a single reference to an array of rows, where each row has exactly three floats in
 * x, y, z order. The height value (the middle element) is 0.626 in almost every row, with a few
 * rows at 0.6261, so the path lies on a flat horizontal plane. Across the list, x runs from about
 * -803.5 to about 225.1 and z from about -426.4 to about 158.0.
 */
public final class TrackPath3
{

    // Track waypoints, each as {x, y, z}
    private float points[][];

    /**
     * Builds the path in place with no arguments and no way to choose a different layout. The rows
     * are written in travel order and fall into runs in which consecutive points differ by one
     * fixed step. The opening run, for example, steps by +1.5554 in x and -1.3889 in z, going from
     * -760.0583 to -758.5029 in x and from -305.9395 to -307.3284 in z. After six equal steps the
     * step size changes, so the list reads as straight sub-segments joining a coarser set of
     * corner points. Point spacing is not uniform: the first step is about 2.1 units long, while
     * steps near x = -110 are about 4.5 units long. Because of this, a point's index does not
     * track the distance travelled along the path.
     */
    public TrackPath3()
    {
        // The literal is evaluated on every construction, so each instance gets newly allocated
        // row arrays rather than a shared table. The last row, (-761.4926, -304.2689), is followed
        // by no duplicate of the start. Yet one more step of that final run's increment (+1.4343
        // in x, -1.6706 in z) lands exactly on the first row, (-760.0583, -305.9395). So the rows
        // describe a closed loop whose closing segment is left implicit between the last index and
        // index 0. All rows have length three, so reading element 0, 1 or 2 of any row stays in
        // bounds.
        setPoints((new float[][] {
            new float[] {
                -760.0583F, 0.626F, -305.9395F
            }, new float[] {
                -758.5029F, 0.626F, -307.3284F
            }, new float[] {
                -756.9474F, 0.626F, -308.7172F
            }, new float[] {
                -755.392F, 0.626F, -310.1061F
            }, new float[] {
                -753.8366F, 0.626F, -311.4949F
            }, new float[] {
                -752.2811F, 0.626F, -312.8837F
            }, new float[] {
                -750.7257F, 0.626F, -314.2726F
            }, new float[] {
                -748.9434F, 0.626F, -315.4843F
            }, new float[] {
                -747.1611F, 0.626F, -316.696F
            }, new float[] {
                -745.3788F, 0.626F, -317.9078F
            }, new float[] {
                -743.5966F, 0.626F, -319.1195F
            }, new float[] {
                -741.8143F, 0.626F, -320.3313F
            }, new float[] {
                -740.032F, 0.626F, -321.543F
            }, new float[] {
                -738.3026F, 0.626F, -322.4889F
            }, new float[] {
                -736.5732F, 0.626F, -323.4348F
            }, new float[] {
                -734.8438F, 0.626F, -324.3807F
            }, new float[] {
                -733.1144F, 0.626F, -325.3266F
            }, new float[] {
                -731.385F, 0.626F, -326.2725F
            }, new float[] {
                -729.6556F, 0.626F, -327.2184F
            }, new float[] {
                -727.8666F, 0.626F, -328.1418F
            }, new float[] {
                -726.0775F, 0.626F, -329.0652F
            }, new float[] {
                -724.2885F, 0.626F, -329.9885F
            }, new float[] {
                -722.4995F, 0.626F, -330.9119F
            }, new float[] {
                -720.7104F, 0.626F, -331.8353F
            }, new float[] {
                -718.9214F, 0.626F, -332.7587F
            }, new float[] {
                -716.955F, 0.626F, -333.4811F
            }, new float[] {
                -714.9886F, 0.626F, -334.2036F
            }, new float[] {
                -713.0221F, 0.626F, -334.9261F
            }, new float[] {
                -711.0557F, 0.626F, -335.6485F
            }, new float[] {
                -709.0892F, 0.626F, -336.371F
            }, new float[] {
                -707.1228F, 0.626F, -337.0934F
            }, new float[] {
                -704.8513F, 0.626F, -337.593F
            }, new float[] {
                -702.5798F, 0.626F, -338.0924F
            }, new float[] {
                -700.3082F, 0.626F, -338.5919F
            }, new float[] {
                -698.0367F, 0.626F, -339.0914F
            }, new float[] {
                -695.7651F, 0.626F, -339.5909F
            }, new float[] {
                -693.4937F, 0.626F, -340.0904F
            }, new float[] {
                -691.0228F, 0.626F, -340.4469F
            }, new float[] {
                -688.5519F, 0.626F, -340.8035F
            }, new float[] {
                -686.081F, 0.626F, -341.16F
            }, new float[] {
                -683.6101F, 0.626F, -341.5165F
            }, new float[] {
                -681.1392F, 0.626F, -341.8731F
            }, new float[] {
                -678.6683F, 0.626F, -342.2296F
            }, new float[] {
                -675.8984F, 0.626F, -342.3718F
            }, new float[] {
                -673.1286F, 0.626F, -342.5139F
            }, new float[] {
                -670.3588F, 0.626F, -342.6561F
            }, new float[] {
                -667.5889F, 0.626F, -342.7982F
            }, new float[] {
                -664.8191F, 0.626F, -342.9403F
            }, new float[] {
                -662.0492F, 0.626F, -343.0825F
            }, new float[] {
                -658.8806F, 0.626F, -342.9387F
            }, new float[] {
                -655.712F, 0.626F, -342.795F
            }, new float[] {
                -652.5435F, 0.626F, -342.6512F
            }, new float[] {
                -649.3749F, 0.626F, -342.5074F
            }, new float[] {
                -646.2064F, 0.626F, -342.3637F
            }, new float[] {
                -643.0378F, 0.626F, -342.2199F
            }, new float[] {
                -639.5337F, 0.626F, -341.8935F
            }, new float[] {
                -636.0296F, 0.626F, -341.567F
            }, new float[] {
                -632.5255F, 0.626F, -341.2406F
            }, new float[] {
                -629.0214F, 0.626F, -340.9142F
            }, new float[] {
                -625.5173F, 0.626F, -340.5877F
            }, new float[] {
                -622.0132F, 0.626F, -340.2613F
            }, new float[] {
                -618.2368F, 0.626F, -339.8553F
            }, new float[] {
                -614.4603F, 0.626F, -339.4494F
            }, new float[] {
                -610.6837F, 0.626F, -339.0435F
            }, new float[] {
                -606.9072F, 0.626F, -338.6375F
            }, new float[] {
                -603.1307F, 0.626F, -338.2316F
            }, new float[] {
                -599.3542F, 0.626F, -337.8257F
            }, new float[] {
                -595.3685F, 0.626F, -337.4435F
            }, new float[] {
                -591.3828F, 0.626F, -337.0613F
            }, new float[] {
                -587.397F, 0.626F, -336.6791F
            }, new float[] {
                -583.4112F, 0.626F, -336.2969F
            }, new float[] {
                -579.4254F, 0.626F, -335.9147F
            }, new float[] {
                -575.4397F, 0.626F, -335.5325F
            }, new float[] {
                -571.3078F, 0.626F, -335.2772F
            }, new float[] {
                -567.176F, 0.626F, -335.022F
            }, new float[] {
                -563.0441F, 0.626F, -334.7667F
            }, new float[] {
                -558.9122F, 0.626F, -334.5114F
            }, new float[] {
                -554.7803F, 0.626F, -334.2562F
            }, new float[] {
                -550.6485F, 0.626F, -334.0009F
            }, new float[] {
                -546.4336F, 0.626F, -333.9758F
            }, new float[] {
                -542.2188F, 0.626F, -333.9507F
            }, new float[] {
                -538.0039F, 0.626F, -333.9255F
            }, new float[] {
                -533.789F, 0.626F, -333.9004F
            }, new float[] {
                -529.5741F, 0.626F, -333.8752F
            }, new float[] {
                -525.3593F, 0.626F, -333.8501F
            }, new float[] {
                -521.1246F, 0.626F, -334.1583F
            }, new float[] {
                -516.8899F, 0.626F, -334.4665F
            }, new float[] {
                -512.6552F, 0.626F, -334.7747F
            }, new float[] {
                -508.4205F, 0.626F, -335.083F
            }, new float[] {
                -504.1858F, 0.626F, -335.3912F
            }, new float[] {
                -499.9511F, 0.626F, -335.6994F
            }, new float[] {
                -495.7597F, 0.626F, -336.4442F
            }, new float[] {
                -491.5683F, 0.626F, -337.1889F
            }, new float[] {
                -487.3769F, 0.626F, -337.9337F
            }, new float[] {
                -483.1855F, 0.626F, -338.6784F
            }, new float[] {
                -478.9941F, 0.626F, -339.4232F
            }, new float[] {
                -474.8027F, 0.626F, -340.1679F
            }, new float[] {
                -470.7178F, 0.626F, -341.4525F
            }, new float[] {
                -466.6328F, 0.626F, -342.737F
            }, new float[] {
                -462.5479F, 0.626F, -344.0215F
            }, new float[] {
                -458.4629F, 0.626F, -345.306F
            }, new float[] {
                -454.3779F, 0.626F, -346.5906F
            }, new float[] {
                -450.293F, 0.626F, -347.8751F
            }, new float[] {
                -446.3057F, 0.626F, -349.5609F
            }, new float[] {
                -442.3184F, 0.626F, -351.2466F
            }, new float[] {
                -438.3311F, 0.626F, -352.9324F
            }, new float[] {
                -434.3438F, 0.626F, -354.6182F
            }, new float[] {
                -430.3566F, 0.626F, -356.3039F
            }, new float[] {
                -426.3693F, 0.626F, -357.9897F
            }, new float[] {
                -422.4709F, 0.626F, -359.9382F
            }, new float[] {
                -418.5726F, 0.626F, -361.8867F
            }, new float[] {
                -414.6742F, 0.626F, -363.8352F
            }, new float[] {
                -410.7758F, 0.626F, -365.7837F
            }, new float[] {
                -406.8774F, 0.626F, -367.7322F
            }, new float[] {
                -402.9791F, 0.626F, -369.6807F
            }, new float[] {
                -399.1609F, 0.626F, -371.7534F
            }, new float[] {
                -395.3427F, 0.626F, -373.8261F
            }, new float[] {
                -391.5244F, 0.626F, -375.8989F
            }, new float[] {
                -387.7062F, 0.626F, -377.9716F
            }, new float[] {
                -383.888F, 0.626F, -380.0443F
            }, new float[] {
                -380.0698F, 0.626F, -382.1171F
            }, new float[] {
                -376.323F, 0.626F, -384.1755F
            }, new float[] {
                -372.5761F, 0.626F, -386.2339F
            }, new float[] {
                -368.8293F, 0.626F, -388.2924F
            }, new float[] {
                -365.0825F, 0.626F, -390.3508F
            }, new float[] {
                -361.3356F, 0.626F, -392.4093F
            }, new float[] {
                -357.5888F, 0.626F, -394.4677F
            }, new float[] {
                -353.8685F, 0.626F, -396.369F
            }, new float[] {
                -350.1482F, 0.626F, -398.2704F
            }, new float[] {
                -346.4279F, 0.626F, -400.1717F
            }, new float[] {
                -342.7076F, 0.626F, -402.073F
            }, new float[] {
                -338.9872F, 0.626F, -403.9744F
            }, new float[] {
                -335.2669F, 0.626F, -405.8757F
            }, new float[] {
                -331.5282F, 0.626F, -407.4771F
            }, new float[] {
                -327.7895F, 0.626F, -409.0785F
            }, new float[] {
                -324.0508F, 0.626F, -410.6799F
            }, new float[] {
                -320.3122F, 0.626F, -412.2813F
            }, new float[] {
                -316.5735F, 0.626F, -413.8828F
            }, new float[] {
                -312.8348F, 0.626F, -415.4842F
            }, new float[] {
                -309.0328F, 0.626F, -416.6428F
            }, new float[] {
                -305.2308F, 0.626F, -417.8014F
            }, new float[] {
                -301.4288F, 0.626F, -418.96F
            }, new float[] {
                -297.6268F, 0.626F, -420.1187F
            }, new float[] {
                -293.8248F, 0.626F, -421.2773F
            }, new float[] {
                -290.0228F, 0.626F, -422.4359F
            }, new float[] {
                -286.1127F, 0.626F, -423.009F
            }, new float[] {
                -282.2025F, 0.626F, -423.5821F
            }, new float[] {
                -278.2924F, 0.626F, -424.1552F
            }, new float[] {
                -274.3823F, 0.626F, -424.7282F
            }, new float[] {
                -270.4721F, 0.626F, -425.3013F
            }, new float[] {
                -266.562F, 0.626F, -425.8744F
            }, new float[] {
                -262.5527F, 0.626F, -425.9586F
            }, new float[] {
                -258.5433F, 0.626F, -426.0429F
            }, new float[] {
                -254.534F, 0.626F, -426.1271F
            }, new float[] {
                -250.5246F, 0.626F, -426.2113F
            }, new float[] {
                -246.5153F, 0.626F, -426.2956F
            }, new float[] {
                -242.506F, 0.626F, -426.3798F
            }, new float[] {
                -238.4063F, 0.626F, -426.072F
            }, new float[] {
                -234.3067F, 0.626F, -425.7641F
            }, new float[] {
                -230.2071F, 0.626F, -425.4563F
            }, new float[] {
                -226.1075F, 0.626F, -425.1484F
            }, new float[] {
                -222.0079F, 0.626F, -424.8406F
            }, new float[] {
                -217.9083F, 0.626F, -424.5327F
            }, new float[] {
                -213.7274F, 0.626F, -423.9295F
            }, new float[] {
                -209.5465F, 0.626F, -423.3263F
            }, new float[] {
                -205.3656F, 0.626F, -422.7231F
            }, new float[] {
                -201.1847F, 0.626F, -422.1198F
            }, new float[] {
                -197.0038F, 0.626F, -421.5166F
            }, new float[] {
                -192.8229F, 0.626F, -420.9134F
            }, new float[] {
                -188.5696F, 0.626F, -420.1116F
            }, new float[] {
                -184.3164F, 0.626F, -419.3097F
            }, new float[] {
                -180.0631F, 0.626F, -418.5079F
            }, new float[] {
                -175.8098F, 0.626F, -417.7061F
            }, new float[] {
                -171.5566F, 0.626F, -416.9042F
            }, new float[] {
                -167.3033F, 0.626F, -416.1024F
            }, new float[] {
                -162.9866F, 0.626F, -415.1987F
            }, new float[] {
                -158.67F, 0.626F, -414.295F
            }, new float[] {
                -154.3533F, 0.626F, -413.3913F
            }, new float[] {
                -150.0367F, 0.626F, -412.4876F
            }, new float[] {
                -145.72F, 0.626F, -411.5839F
            }, new float[] {
                -141.4034F, 0.626F, -410.6802F
            }, new float[] {
                -137.0322F, 0.626F, -409.7713F
            }, new float[] {
                -132.6611F, 0.626F, -408.8625F
            }, new float[] {
                -128.2899F, 0.626F, -407.9536F
            }, new float[] {
                -123.9188F, 0.626F, -407.0448F
            }, new float[] {
                -119.5477F, 0.626F, -406.1359F
            }, new float[] {
                -115.1766F, 0.626F, -405.2271F
            }, new float[] {
                -110.7599F, 0.626F, -404.4098F
            }, new float[] {
                -106.3433F, 0.626F, -403.5925F
            }, new float[] {
                -101.9267F, 0.626F, -402.7752F
            }, new float[] {
                -97.51F, 0.626F, -401.958F
            }, new float[] {
                -93.0934F, 0.626F, -401.1407F
            }, new float[] {
                -88.6768F, 0.626F, -400.3235F
            }, new float[] {
                -84.2236F, 0.626F, -399.6945F
            }, new float[] {
                -79.7704F, 0.626F, -399.0656F
            }, new float[] {
                -75.3173F, 0.626F, -398.4367F
            }, new float[] {
                -70.8641F, 0.626F, -397.8078F
            }, new float[] {
                -66.4109F, 0.626F, -397.1789F
            }, new float[] {
                -61.9577F, 0.626F, -396.55F
            }, new float[] {
                -57.5544F, 0.626F, -396.0293F
            }, new float[] {
                -53.1511F, 0.626F, -395.5086F
            }, new float[] {
                -48.7478F, 0.626F, -394.9879F
            }, new float[] {
                -44.3445F, 0.626F, -394.4672F
            }, new float[] {
                -39.9412F, 0.626F, -393.9465F
            }, new float[] {
                -35.5378F, 0.626F, -393.4258F
            }, new float[] {
                -31.2708F, 0.626F, -392.9332F
            }, new float[] {
                -27.0037F, 0.626F, -392.4407F
            }, new float[] {
                -22.7367F, 0.626F, -391.9482F
            }, new float[] {
                -18.4697F, 0.626F, -391.4556F
            }, new float[] {
                -14.2026F, 0.626F, -390.963F
            }, new float[] {
                -9.9355F, 0.626F, -390.4705F
            }, new float[] {
                -5.8912F, 0.626F, -389.926F
            }, new float[] {
                -1.8469F, 0.626F, -389.3815F
            }, new float[] {
                2.1975F, 0.626F, -388.837F
            }, new float[] {
                6.2418F, 0.626F, -388.2925F
            }, new float[] {
                10.2862F, 0.626F, -387.748F
            }, new float[] {
                14.3305F, 0.626F, -387.2036F
            }, new float[] {
                18.0658F, 0.626F, -386.527F
            }, new float[] {
                21.8011F, 0.626F, -385.8504F
            }, new float[] {
                25.5364F, 0.626F, -385.1739F
            }, new float[] {
                29.2716F, 0.626F, -384.4973F
            }, new float[] {
                33.0069F, 0.626F, -383.8207F
            }, new float[] {
                36.7421F, 0.626F, -383.1442F
            }, new float[] {
                40.1373F, 0.626F, -382.2412F
            }, new float[] {
                43.5324F, 0.626F, -381.3382F
            }, new float[] {
                46.9276F, 0.626F, -380.4352F
            }, new float[] {
                50.3227F, 0.626F, -379.5323F
            }, new float[] {
                53.7179F, 0.626F, -378.6293F
            }, new float[] {
                57.113F, 0.626F, -377.7263F
            }, new float[] {
                60.137F, 0.626F, -376.5026F
            }, new float[] {
                63.1611F, 0.626F, -375.2788F
            }, new float[] {
                66.1851F, 0.626F, -374.0551F
            }, new float[] {
                69.2091F, 0.626F, -372.8314F
            }, new float[] {
                72.2332F, 0.626F, -371.6076F
            }, new float[] {
                75.2572F, 0.626F, -370.3839F
            }, new float[] {
                77.8791F, 0.626F, -368.7449F
            }, new float[] {
                80.501F, 0.626F, -367.106F
            }, new float[] {
                83.1228F, 0.626F, -365.467F
            }, new float[] {
                85.7447F, 0.626F, -363.8281F
            }, new float[] {
                88.3666F, 0.626F, -362.1891F
            }, new float[] {
                90.9885F, 0.626F, -360.5502F
            }, new float[] {
                93.1772F, 0.626F, -358.4017F
            }, new float[] {
                95.366F, 0.626F, -356.2533F
            }, new float[] {
                97.5547F, 0.626F, -354.1048F
            }, new float[] {
                99.7435F, 0.626F, -351.9563F
            }, new float[] {
                101.9323F, 0.626F, -349.8079F
            }, new float[] {
                104.121F, 0.626F, -347.6594F
            }, new float[] {
                105.9507F, 0.626F, -345.0767F
            }, new float[] {
                107.7805F, 0.626F, -342.494F
            }, new float[] {
                109.6102F, 0.626F, -339.9114F
            }, new float[] {
                111.44F, 0.626F, -337.3287F
            }, new float[] {
                113.2697F, 0.626F, -334.746F
            }, new float[] {
                115.0994F, 0.626F, -332.1633F
            }, new float[] {
                116.6444F, 0.626F, -329.2217F
            }, new float[] {
                118.1893F, 0.626F, -326.2801F
            }, new float[] {
                119.7342F, 0.626F, -323.3386F
            }, new float[] {
                121.2791F, 0.626F, -320.397F
            }, new float[] {
                122.824F, 0.626F, -317.4554F
            }, new float[] {
                124.3689F, 0.626F, -314.5138F
            }, new float[] {
                125.7031F, 0.626F, -311.2886F
            }, new float[] {
                127.0373F, 0.626F, -308.0635F
            }, new float[] {
                128.3714F, 0.626F, -304.8383F
            }, new float[] {
                129.7056F, 0.626F, -301.6132F
            }, new float[] {
                131.0398F, 0.626F, -298.3881F
            }, new float[] {
                132.374F, 0.626F, -295.1629F
            }, new float[] {
                133.5717F, 0.626F, -291.7296F
            }, new float[] {
                134.7693F, 0.626F, -288.2962F
            }, new float[] {
                135.967F, 0.626F, -284.8628F
            }, new float[] {
                137.1647F, 0.626F, -281.4294F
            }, new float[] {
                138.3623F, 0.626F, -277.996F
            }, new float[] {
                139.56F, 0.626F, -274.5627F
            }, new float[] {
                140.6952F, 0.626F, -270.9964F
            }, new float[] {
                141.8305F, 0.626F, -267.4301F
            }, new float[] {
                142.9657F, 0.626F, -263.8638F
            }, new float[] {
                144.101F, 0.626F, -260.2976F
            }, new float[] {
                145.2362F, 0.626F, -256.7313F
            }, new float[] {
                146.3714F, 0.626F, -253.165F
            }, new float[] {
                147.5185F, 0.626F, -249.5411F
            }, new float[] {
                148.6655F, 0.626F, -245.9173F
            }, new float[] {
                149.8125F, 0.626F, -242.2934F
            }, new float[] {
                150.9595F, 0.626F, -238.6695F
            }, new float[] {
                152.1066F, 0.626F, -235.0457F
            }, new float[] {
                153.2536F, 0.626F, -231.4218F
            }, new float[] {
                154.4865F, 0.626F, -227.8157F
            }, new float[] {
                155.7194F, 0.626F, -224.2096F
            }, new float[] {
                156.9523F, 0.626F, -220.6035F
            }, new float[] {
                158.1852F, 0.626F, -216.9974F
            }, new float[] {
                159.4181F, 0.626F, -213.3913F
            }, new float[] {
                160.651F, 0.626F, -209.7852F
            }, new float[] {
                162.0439F, 0.626F, -206.2721F
            }, new float[] {
                163.4369F, 0.626F, -202.7591F
            }, new float[] {
                164.8299F, 0.626F, -199.246F
            }, new float[] {
                166.2228F, 0.626F, -195.733F
            }, new float[] {
                167.6158F, 0.626F, -192.2199F
            }, new float[] {
                169.0088F, 0.626F, -188.7069F
            }, new float[] {
                170.5018F, 0.626F, -185.3044F
            }, new float[] {
                171.9949F, 0.626F, -181.902F
            }, new float[] {
                173.488F, 0.626F, -178.4996F
            }, new float[] {
                174.9811F, 0.626F, -175.0971F
            }, new float[] {
                176.4742F, 0.626F, -171.6947F
            }, new float[] {
                177.9673F, 0.626F, -168.2923F
            }, new float[] {
                179.5005F, 0.626F, -165.0179F
            }, new float[] {
                181.0338F, 0.626F, -161.7436F
            }, new float[] {
                182.5671F, 0.626F, -158.4692F
            }, new float[] {
                184.1004F, 0.626F, -155.1949F
            }, new float[] {
                185.6336F, 0.626F, -151.9206F
            }, new float[] {
                187.1669F, 0.626F, -148.6462F
            }, new float[] {
                188.6804F, 0.626F, -145.5176F
            }, new float[] {
                190.1939F, 0.626F, -142.3889F
            }, new float[] {
                191.7074F, 0.626F, -139.2603F
            }, new float[] {
                193.2208F, 0.626F, -136.1316F
            }, new float[] {
                194.7343F, 0.626F, -133.003F
            }, new float[] {
                196.2478F, 0.626F, -129.8743F
            }, new float[] {
                197.6816F, 0.626F, -126.9088F
            }, new float[] {
                199.1154F, 0.626F, -123.9433F
            }, new float[] {
                200.5492F, 0.626F, -120.9779F
            }, new float[] {
                201.983F, 0.626F, -118.0124F
            }, new float[] {
                203.4168F, 0.626F, -115.0469F
            }, new float[] {
                204.8506F, 0.626F, -112.0814F
            }, new float[] {
                206.127F, 0.626F, -109.2558F
            }, new float[] {
                207.4033F, 0.626F, -106.4302F
            }, new float[] {
                208.6796F, 0.626F, -103.6046F
            }, new float[] {
                209.9559F, 0.626F, -100.779F
            }, new float[] {
                211.2323F, 0.626F, -97.9534F
            }, new float[] {
                212.5086F, 0.626F, -95.1279F
            }, new float[] {
                213.5497F, 0.626F, -92.4188F
            }, new float[] {
                214.5907F, 0.626F, -89.7098F
            }, new float[] {
                215.6317F, 0.626F, -87.0008F
            }, new float[] {
                216.6728F, 0.626F, -84.2918F
            }, new float[] {
                217.7138F, 0.626F, -81.5828F
            }, new float[] {
                218.7549F, 0.626F, -78.8737F
            }, new float[] {
                219.4828F, 0.626F, -76.258F
            }, new float[] {
                220.2108F, 0.626F, -73.6423F
            }, new float[] {
                220.9388F, 0.626F, -71.0265F
            }, new float[] {
                221.6667F, 0.626F, -68.4108F
            }, new float[] {
                222.3947F, 0.626F, -65.795F
            }, new float[] {
                223.1227F, 0.626F, -63.1793F
            }, new float[] {
                223.4598F, 0.626F, -60.6335F
            }, new float[] {
                223.7969F, 0.626F, -58.0878F
            }, new float[] {
                224.134F, 0.626F, -55.542F
            }, new float[] {
                224.4711F, 0.626F, -52.9963F
            }, new float[] {
                224.8082F, 0.626F, -50.4506F
            }, new float[] {
                225.1452F, 0.626F, -47.9048F
            }, new float[] {
                225.1389F, 0.626F, -45.4431F
            }, new float[] {
                225.1325F, 0.626F, -42.9814F
            }, new float[] {
                225.1261F, 0.626F, -40.5198F
            }, new float[] {
                225.1197F, 0.626F, -38.0581F
            }, new float[] {
                225.1133F, 0.626F, -35.5964F
            }, new float[] {
                225.1069F, 0.626F, -33.1347F
            }, new float[] {
                224.8044F, 0.626F, -30.7712F
            }, new float[] {
                224.5018F, 0.626F, -28.4076F
            }, new float[] {
                224.1993F, 0.626F, -26.0441F
            }, new float[] {
                223.8967F, 0.626F, -23.6805F
            }, new float[] {
                223.5942F, 0.626F, -21.317F
            }, new float[] {
                223.2917F, 0.626F, -18.9534F
            }, new float[] {
                222.7404F, 0.626F, -16.7021F
            }, new float[] {
                222.189F, 0.626F, -14.4508F
            }, new float[] {
                221.6377F, 0.626F, -12.1994F
            }, new float[] {
                221.0864F, 0.626F, -9.9481F
            }, new float[] {
                220.5351F, 0.626F, -7.6968F
            }, new float[] {
                219.9838F, 0.626F, -5.4454F
            }, new float[] {
                219.2311F, 0.626F, -3.3204F
            }, new float[] {
                218.4783F, 0.626F, -1.1954F
            }, new float[] {
                217.7256F, 0.626F, 0.9296F
            }, new float[] {
                216.9729F, 0.626F, 3.0546F
            }, new float[] {
                216.2202F, 0.626F, 5.1796F
            }, new float[] {
                215.4675F, 0.626F, 7.3046F
            }, new float[] {
                214.5607F, 0.626F, 9.2892F
            }, new float[] {
                213.6539F, 0.626F, 11.2738F
            }, new float[] {
                212.7472F, 0.626F, 13.2585F
            }, new float[] {
                211.8404F, 0.626F, 15.2431F
            }, new float[] {
                210.9337F, 0.626F, 17.2277F
            }, new float[] {
                210.0269F, 0.626F, 19.2124F
            }, new float[] {
                209.0135F, 0.626F, 21.0425F
            }, new float[] {
                208.0F, 0.626F, 22.8727F
            }, new float[] {
                206.9866F, 0.626F, 24.7028F
            }, new float[] {
                205.9732F, 0.626F, 26.533F
            }, new float[] {
                204.9598F, 0.626F, 28.3631F
            }, new float[] {
                203.9464F, 0.626F, 30.1933F
            }, new float[] {
                202.8736F, 0.626F, 31.8549F
            }, new float[] {
                201.8008F, 0.626F, 33.5165F
            }, new float[] {
                200.7281F, 0.626F, 35.1782F
            }, new float[] {
                199.6553F, 0.626F, 36.8398F
            }, new float[] {
                198.5826F, 0.626F, 38.5014F
            }, new float[] {
                197.5098F, 0.626F, 40.163F
            }, new float[] {
                196.4251F, 0.626F, 41.642F
            }, new float[] {
                195.3404F, 0.626F, 43.121F
            }, new float[] {
                194.2557F, 0.626F, 44.5999F
            }, new float[] {
                193.171F, 0.626F, 46.0789F
            }, new float[] {
                192.0863F, 0.626F, 47.5579F
            }, new float[] {
                191.0016F, 0.626F, 49.0368F
            }, new float[] {
                189.8999F, 0.626F, 50.3346F
            }, new float[] {
                188.7981F, 0.626F, 51.6324F
            }, new float[] {
                187.6964F, 0.626F, 52.9301F
            }, new float[] {
                186.5946F, 0.626F, 54.2279F
            }, new float[] {
                185.4929F, 0.626F, 55.5256F
            }, new float[] {
                184.3911F, 0.626F, 56.8234F
            }, new float[] {
                183.2672F, 0.626F, 57.9414F
            }, new float[] {
                182.1432F, 0.626F, 59.0594F
            }, new float[] {
                181.0193F, 0.626F, 60.1773F
            }, new float[] {
                179.8954F, 0.626F, 61.2953F
            }, new float[] {
                178.7714F, 0.626F, 62.4133F
            }, new float[] {
                177.6475F, 0.626F, 63.5313F
            }, new float[] {
                176.4962F, 0.626F, 64.4709F
            }, new float[] {
                175.345F, 0.626F, 65.4105F
            }, new float[] {
                174.1938F, 0.626F, 66.3501F
            }, new float[] {
                173.0425F, 0.626F, 67.2898F
            }, new float[] {
                171.8913F, 0.626F, 68.2294F
            }, new float[] {
                170.74F, 0.626F, 69.169F
            }, new float[] {
                169.5564F, 0.626F, 69.9317F
            }, new float[] {
                168.3727F, 0.626F, 70.6944F
            }, new float[] {
                167.1891F, 0.626F, 71.457F
            }, new float[] {
                166.0054F, 0.626F, 72.2197F
            }, new float[] {
                164.8218F, 0.626F, 72.9824F
            }, new float[] {
                163.6381F, 0.626F, 73.745F
            }, new float[] {
                162.4054F, 0.626F, 74.3372F
            }, new float[] {
                161.1726F, 0.626F, 74.9294F
            }, new float[] {
                159.9398F, 0.626F, 75.5215F
            }, new float[] {
                158.707F, 0.626F, 76.1137F
            }, new float[] {
                157.4742F, 0.626F, 76.7058F
            }, new float[] {
                156.2415F, 0.626F, 77.298F
            }, new float[] {
                154.9428F, 0.626F, 77.7261F
            }, new float[] {
                153.6441F, 0.626F, 78.1542F
            }, new float[] {
                152.3455F, 0.626F, 78.5822F
            }, new float[] {
                151.0469F, 0.626F, 79.0103F
            }, new float[] {
                149.7482F, 0.626F, 79.4384F
            }, new float[] {
                148.4496F, 0.626F, 79.8665F
            }, new float[] {
                147.0683F, 0.626F, 80.1369F
            }, new float[] {
                145.6871F, 0.626F, 80.4073F
            }, new float[] {
                144.3058F, 0.626F, 80.6777F
            }, new float[] {
                142.9246F, 0.626F, 80.9482F
            }, new float[] {
                141.5433F, 0.626F, 81.2186F
            }, new float[] {
                140.1621F, 0.626F, 81.489F
            }, new float[] {
                138.6815F, 0.626F, 81.6082F
            }, new float[] {
                137.201F, 0.626F, 81.7274F
            }, new float[] {
                135.7204F, 0.626F, 81.8466F
            }, new float[] {
                134.2399F, 0.626F, 81.9658F
            }, new float[] {
                132.7593F, 0.626F, 82.085F
            }, new float[] {
                131.2787F, 0.626F, 82.2042F
            }, new float[] {
                129.7288F, 0.626F, 82.1656F
            }, new float[] {
                128.1789F, 0.626F, 82.127F
            }, new float[] {
                126.629F, 0.626F, 82.0884F
            }, new float[] {
                125.079F, 0.626F, 82.0498F
            }, new float[] {
                123.5291F, 0.626F, 82.0112F
            }, new float[] {
                121.9792F, 0.626F, 81.9725F
            }, new float[] {
                120.3899F, 0.626F, 81.7696F
            }, new float[] {
                118.8006F, 0.626F, 81.5666F
            }, new float[] {
                117.2112F, 0.626F, 81.3636F
            }, new float[] {
                115.6219F, 0.626F, 81.1607F
            }, new float[] {
                114.0326F, 0.626F, 80.9577F
            }, new float[] {
                112.4432F, 0.626F, 80.7547F
            }, new float[] {
                110.8444F, 0.626F, 80.3808F
            }, new float[] {
                109.2456F, 0.626F, 80.0069F
            }, new float[] {
                107.6468F, 0.626F, 79.633F
            }, new float[] {
                106.048F, 0.626F, 79.2591F
            }, new float[] {
                104.4492F, 0.626F, 78.8852F
            }, new float[] {
                102.8504F, 0.626F, 78.5113F
            }, new float[] {
                101.2721F, 0.626F, 77.9599F
            }, new float[] {
                99.6938F, 0.626F, 77.4085F
            }, new float[] {
                98.1155F, 0.626F, 76.8571F
            }, new float[] {
                96.5371F, 0.626F, 76.3056F
            }, new float[] {
                94.9588F, 0.626F, 75.7542F
            }, new float[] {
                93.3805F, 0.626F, 75.2028F
            }, new float[] {
                91.8526F, 0.626F, 74.4673F
            }, new float[] {
                90.3247F, 0.626F, 73.7318F
            }, new float[] {
                88.7968F, 0.626F, 72.9963F
            }, new float[] {
                87.269F, 0.626F, 72.2607F
            }, new float[] {
                85.7411F, 0.626F, 71.5252F
            }, new float[] {
                84.2132F, 0.626F, 70.7897F
            }, new float[] {
                82.7657F, 0.626F, 69.8635F
            }, new float[] {
                81.3181F, 0.626F, 68.9374F
            }, new float[] {
                79.8706F, 0.626F, 68.0112F
            }, new float[] {
                78.4231F, 0.626F, 67.0851F
            }, new float[] {
                76.9756F, 0.626F, 66.1589F
            }, new float[] {
                75.5281F, 0.626F, 65.2327F
            }, new float[] {
                74.1909F, 0.626F, 64.1094F
            }, new float[] {
                72.8537F, 0.626F, 62.986F
            }, new float[] {
                71.5165F, 0.626F, 61.8626F
            }, new float[] {
                70.1793F, 0.626F, 60.7393F
            }, new float[] {
                68.8421F, 0.626F, 59.6159F
            }, new float[] {
                67.505F, 0.626F, 58.4925F
            }, new float[] {
                66.3081F, 0.626F, 57.1653F
            }, new float[] {
                65.1112F, 0.626F, 55.8381F
            }, new float[] {
                63.9143F, 0.626F, 54.5109F
            }, new float[] {
                62.7174F, 0.626F, 53.1837F
            }, new float[] {
                61.5205F, 0.626F, 51.8565F
            }, new float[] {
                60.3236F, 0.626F, 50.5294F
            }, new float[] {
                59.1601F, 0.626F, 49.0683F
            }, new float[] {
                57.9967F, 0.626F, 47.6072F
            }, new float[] {
                56.8332F, 0.626F, 46.1461F
            }, new float[] {
                55.6697F, 0.626F, 44.6851F
            }, new float[] {
                54.5063F, 0.626F, 43.224F
            }, new float[] {
                53.3428F, 0.626F, 41.7629F
            }, new float[] {
                52.1059F, 0.626F, 40.2378F
            }, new float[] {
                50.869F, 0.626F, 38.7127F
            }, new float[] {
                49.6322F, 0.626F, 37.1875F
            }, new float[] {
                48.3953F, 0.626F, 35.6624F
            }, new float[] {
                47.1584F, 0.626F, 34.1373F
            }, new float[] {
                45.9216F, 0.626F, 32.6122F
            }, new float[] {
                44.5044F, 0.626F, 31.0929F
            }, new float[] {
                43.0873F, 0.626F, 29.5737F
            }, new float[] {
                41.6702F, 0.626F, 28.0544F
            }, new float[] {
                40.253F, 0.626F, 26.5352F
            }, new float[] {
                38.8359F, 0.626F, 25.0159F
            }, new float[] {
                37.4188F, 0.626F, 23.4967F
            }, new float[] {
                35.7145F, 0.626F, 22.0532F
            }, new float[] {
                34.0103F, 0.626F, 20.6097F
            }, new float[] {
                32.3061F, 0.626F, 19.1662F
            }, new float[] {
                30.6019F, 0.626F, 17.7227F
            }, new float[] {
                28.8976F, 0.626F, 16.2792F
            }, new float[] {
                27.1934F, 0.626F, 14.8358F
            }, new float[] {
                25.1479F, 0.626F, 13.5173F
            }, new float[] {
                23.1023F, 0.626F, 12.1988F
            }, new float[] {
                21.0568F, 0.626F, 10.8804F
            }, new float[] {
                19.0112F, 0.626F, 9.5619F
            }, new float[] {
                16.9657F, 0.626F, 8.2435F
            }, new float[] {
                14.9202F, 0.626F, 6.925F
            }, new float[] {
                12.4791F, 0.626F, 5.7808F
            }, new float[] {
                10.038F, 0.626F, 4.6367F
            }, new float[] {
                7.597F, 0.626F, 3.4925F
            }, new float[] {
                5.1559F, 0.626F, 2.3484F
            }, new float[] {
                2.7148F, 0.626F, 1.2042F
            }, new float[] {
                0.2737F, 0.626F, 0.0601F
            }, new float[] {
                -2.617F, 0.626F, -0.8605F
            }, new float[] {
                -5.5078F, 0.626F, -1.7811F
            }, new float[] {
                -8.3986F, 0.626F, -2.7017F
            }, new float[] {
                -11.2893F, 0.626F, -3.6223F
            }, new float[] {
                -14.1801F, 0.626F, -4.5429F
            }, new float[] {
                -17.0709F, 0.626F, -5.4634F
            }, new float[] {
                -20.4655F, 0.626F, -6.1112F
            }, new float[] {
                -23.8602F, 0.626F, -6.7589F
            }, new float[] {
                -27.2549F, 0.626F, -7.4066F
            }, new float[] {
                -30.6496F, 0.626F, -8.0543F
            }, new float[] {
                -34.0443F, 0.626F, -8.702F
            }, new float[] {
                -37.439F, 0.626F, -9.3498F
            }, new float[] {
                -41.2287F, 0.626F, -9.7621F
            }, new float[] {
                -45.0184F, 0.626F, -10.1745F
            }, new float[] {
                -48.8081F, 0.626F, -10.5868F
            }, new float[] {
                -52.5978F, 0.626F, -10.9992F
            }, new float[] {
                -56.3875F, 0.626F, -11.4115F
            }, new float[] {
                -60.1772F, 0.626F, -11.8239F
            }, new float[] {
                -64.253F, 0.626F, -12.0384F
            }, new float[] {
                -68.3288F, 0.626F, -12.2529F
            }, new float[] {
                -72.4045F, 0.626F, -12.4674F
            }, new float[] {
                -76.4803F, 0.626F, -12.6819F
            }, new float[] {
                -80.5562F, 0.626F, -12.8964F
            }, new float[] {
                -84.632F, 0.626F, -13.1108F
            }, new float[] {
                -88.8849F, 0.626F, -13.1649F
            }, new float[] {
                -93.1379F, 0.626F, -13.219F
            }, new float[] {
                -97.3909F, 0.626F, -13.2732F
            }, new float[] {
                -101.6439F, 0.626F, -13.3273F
            }, new float[] {
                -105.8969F, 0.626F, -13.3814F
            }, new float[] {
                -110.1498F, 0.626F, -13.4355F
            }, new float[] {
                -114.4711F, 0.626F, -13.3667F
            }, new float[] {
                -118.7924F, 0.626F, -13.2979F
            }, new float[] {
                -123.1136F, 0.626F, -13.2291F
            }, new float[] {
                -127.4348F, 0.626F, -13.1603F
            }, new float[] {
                -131.7561F, 0.626F, -13.0915F
            }, new float[] {
                -136.0773F, 0.626F, -13.0227F
            }, new float[] {
                -140.358F, 0.626F, -12.8686F
            }, new float[] {
                -144.6386F, 0.626F, -12.7143F
            }, new float[] {
                -148.9192F, 0.626F, -12.5602F
            }, new float[] {
                -153.1998F, 0.626F, -12.406F
            }, new float[] {
                -157.4804F, 0.626F, -12.2518F
            }, new float[] {
                -161.761F, 0.626F, -12.0976F
            }, new float[] {
                -165.8921F, 0.626F, -11.8955F
            }, new float[] {
                -170.0232F, 0.626F, -11.6934F
            }, new float[] {
                -174.1543F, 0.626F, -11.4913F
            }, new float[] {
                -178.2853F, 0.626F, -11.2892F
            }, new float[] {
                -182.4164F, 0.626F, -11.0871F
            }, new float[] {
                -186.5475F, 0.626F, -10.885F
            }, new float[] {
                -190.42F, 0.626F, -10.6724F
            }, new float[] {
                -194.2926F, 0.626F, -10.4599F
            }, new float[] {
                -198.1653F, 0.626F, -10.2474F
            }, new float[] {
                -202.0379F, 0.626F, -10.0349F
            }, new float[] {
                -205.9105F, 0.626F, -9.8223F
            }, new float[] {
                -209.7831F, 0.626F, -9.6098F
            }, new float[] {
                -213.2883F, 0.626F, -9.4243F
            }, new float[] {
                -216.7935F, 0.626F, -9.2389F
            }, new float[] {
                -220.2988F, 0.626F, -9.0534F
            }, new float[] {
                -223.804F, 0.626F, -8.868F
            }, new float[] {
                -227.3092F, 0.626F, -8.6826F
            }, new float[] {
                -230.8145F, 0.626F, -8.4971F
            }, new float[] {
                -234.0453F, 0.626F, -8.2821F
            }, new float[] {
                -237.2762F, 0.626F, -8.0672F
            }, new float[] {
                -240.5071F, 0.626F, -7.8522F
            }, new float[] {
                -243.738F, 0.626F, -7.6372F
            }, new float[] {
                -246.9689F, 0.626F, -7.4223F
            }, new float[] {
                -250.1998F, 0.626F, -7.2073F
            }, new float[] {
                -253.2494F, 0.626F, -6.9062F
            }, new float[] {
                -256.299F, 0.626F, -6.6052F
            }, new float[] {
                -259.3486F, 0.626F, -6.3041F
            }, new float[] {
                -262.3981F, 0.626F, -6.0031F
            }, new float[] {
                -265.4477F, 0.626F, -5.702F
            }, new float[] {
                -268.4973F, 0.626F, -5.4009F
            }, new float[] {
                -271.4586F, 0.626F, -4.9572F
            }, new float[] {
                -274.4199F, 0.626F, -4.5135F
            }, new float[] {
                -277.3812F, 0.626F, -4.0698F
            }, new float[] {
                -280.3425F, 0.626F, -3.6261F
            }, new float[] {
                -283.3038F, 0.626F, -3.1824F
            }, new float[] {
                -286.2651F, 0.626F, -2.7387F
            }, new float[] {
                -289.2312F, 0.626F, -2.0957F
            }, new float[] {
                -292.1972F, 0.626F, -1.4527F
            }, new float[] {
                -295.1633F, 0.626F, -0.8098F
            }, new float[] {
                -298.1294F, 0.626F, -0.1668F
            }, new float[] {
                -301.0954F, 0.626F, 0.4762F
            }, new float[] {
                -304.0615F, 0.626F, 1.1191F
            }, new float[] {
                -307.1312F, 0.626F, 1.9938F
            }, new float[] {
                -310.2009F, 0.626F, 2.8684F
            }, new float[] {
                -313.2707F, 0.626F, 3.7431F
            }, new float[] {
                -316.3404F, 0.626F, 4.6178F
            }, new float[] {
                -319.4101F, 0.626F, 5.4924F
            }, new float[] {
                -322.4799F, 0.626F, 6.3671F
            }, new float[] {
                -325.7521F, 0.626F, 7.5058F
            }, new float[] {
                -329.0244F, 0.626F, 8.6446F
            }, new float[] {
                -332.2967F, 0.626F, 9.7833F
            }, new float[] {
                -335.5689F, 0.626F, 10.9221F
            }, new float[] {
                -338.8412F, 0.626F, 12.0608F
            }, new float[] {
                -342.1135F, 0.626F, 13.1996F
            }, new float[] {
                -345.6873F, 0.626F, 14.6349F
            }, new float[] {
                -349.261F, 0.626F, 16.0702F
            }, new float[] {
                -352.8348F, 0.626F, 17.5055F
            }, new float[] {
                -356.4086F, 0.626F, 18.9408F
            }, new float[] {
                -359.9823F, 0.626F, 20.3761F
            }, new float[] {
                -363.5561F, 0.626F, 21.8114F
            }, new float[] {
                -367.5302F, 0.626F, 23.5757F
            }, new float[] {
                -371.5044F, 0.626F, 25.34F
            }, new float[] {
                -375.4786F, 0.626F, 27.1043F
            }, new float[] {
                -379.4527F, 0.626F, 28.8685F
            }, new float[] {
                -383.4269F, 0.626F, 30.6328F
            }, new float[] {
                -387.4011F, 0.626F, 32.3971F
            }, new float[] {
                -391.6755F, 0.626F, 34.4166F
            }, new float[] {
                -395.95F, 0.626F, 36.4362F
            }, new float[] {
                -400.2244F, 0.626F, 38.4557F
            }, new float[] {
                -404.4989F, 0.626F, 40.4753F
            }, new float[] {
                -408.7733F, 0.626F, 42.4948F
            }, new float[] {
                -413.0478F, 0.626F, 44.5144F
            }, new float[] {
                -417.5224F, 0.626F, 46.7155F
            }, new float[] {
                -421.997F, 0.626F, 48.9166F
            }, new float[] {
                -426.4717F, 0.626F, 51.1177F
            }, new float[] {
                -430.9463F, 0.626F, 53.3188F
            }, new float[] {
                -435.4209F, 0.626F, 55.5199F
            }, new float[] {
                -439.8955F, 0.626F, 57.721F
            }, new float[] {
                -444.4703F, 0.626F, 60.0299F
            }, new float[] {
                -449.045F, 0.626F, 62.3389F
            }, new float[] {
                -453.6198F, 0.626F, 64.6479F
            }, new float[] {
                -458.1945F, 0.626F, 66.9568F
            }, new float[] {
                -462.7693F, 0.626F, 69.2657F
            }, new float[] {
                -467.344F, 0.626F, 71.5747F
            }, new float[] {
                -471.9187F, 0.626F, 73.9178F
            }, new float[] {
                -476.4934F, 0.626F, 76.2609F
            }, new float[] {
                -481.0682F, 0.626F, 78.604F
            }, new float[] {
                -485.6429F, 0.626F, 80.947F
            }, new float[] {
                -490.2177F, 0.626F, 83.2901F
            }, new float[] {
                -494.7924F, 0.626F, 85.6332F
            }, new float[] {
                -499.267F, 0.626F, 87.9367F
            }, new float[] {
                -503.7416F, 0.626F, 90.2402F
            }, new float[] {
                -508.2162F, 0.626F, 92.5437F
            }, new float[] {
                -512.6909F, 0.626F, 94.8473F
            }, new float[] {
                -517.1655F, 0.626F, 97.1508F
            }, new float[] {
                -521.6401F, 0.626F, 99.4543F
            }, new float[] {
                -525.9146F, 0.626F, 101.6445F
            }, new float[] {
                -530.189F, 0.626F, 103.8348F
            }, new float[] {
                -534.4635F, 0.626F, 106.025F
            }, new float[] {
                -538.7379F, 0.626F, 108.2152F
            }, new float[] {
                -543.0123F, 0.626F, 110.4055F
            }, new float[] {
                -547.2868F, 0.626F, 112.5957F
            }, new float[] {
                -551.261F, 0.626F, 114.5989F
            }, new float[] {
                -555.2351F, 0.626F, 116.6022F
            }, new float[] {
                -559.2092F, 0.626F, 118.6054F
            }, new float[] {
                -563.1834F, 0.626F, 120.6086F
            }, new float[] {
                -567.1576F, 0.626F, 122.6119F
            }, new float[] {
                -571.1317F, 0.626F, 124.6151F
            }, new float[] {
                -574.7055F, 0.626F, 126.3576F
            }, new float[] {
                -578.2793F, 0.626F, 128.1002F
            }, new float[] {
                -581.853F, 0.626F, 129.8427F
            }, new float[] {
                -585.4268F, 0.626F, 131.5852F
            }, new float[] {
                -589.0006F, 0.626F, 133.3278F
            }, new float[] {
                -592.5744F, 0.626F, 135.0703F
            }, new float[] {
                -595.7622F, 0.626F, 136.5187F
            }, new float[] {
                -598.95F, 0.626F, 137.9672F
            }, new float[] {
                -602.1377F, 0.626F, 139.4156F
            }, new float[] {
                -605.3255F, 0.626F, 140.8641F
            }, new float[] {
                -608.5133F, 0.626F, 142.3126F
            }, new float[] {
                -611.701F, 0.626F, 143.761F
            }, new float[] {
                -614.5173F, 0.626F, 144.882F
            }, new float[] {
                -617.3335F, 0.626F, 146.003F
            }, new float[] {
                -620.1498F, 0.626F, 147.1241F
            }, new float[] {
                -622.966F, 0.626F, 148.2451F
            }, new float[] {
                -625.7822F, 0.626F, 149.3661F
            }, new float[] {
                -628.5984F, 0.626F, 150.4871F
            }, new float[] {
                -631.0575F, 0.626F, 151.2473F
            }, new float[] {
                -633.5165F, 0.626F, 152.0075F
            }, new float[] {
                -635.9756F, 0.626F, 152.7676F
            }, new float[] {
                -638.4347F, 0.626F, 153.5278F
            }, new float[] {
                -640.8937F, 0.626F, 154.288F
            }, new float[] {
                -643.3528F, 0.626F, 155.0482F
            }, new float[] {
                -645.4691F, 0.626F, 155.4142F
            }, new float[] {
                -647.5853F, 0.626F, 155.7802F
            }, new float[] {
                -649.7017F, 0.626F, 156.1462F
            }, new float[] {
                -651.8179F, 0.626F, 156.5122F
            }, new float[] {
                -653.9342F, 0.626F, 156.8781F
            }, new float[] {
                -656.0505F, 0.626F, 157.2441F
            }, new float[] {
                -657.8926F, 0.626F, 157.3743F
            }, new float[] {
                -659.7348F, 0.626F, 157.5045F
            }, new float[] {
                -661.577F, 0.626F, 157.6348F
            }, new float[] {
                -663.4191F, 0.626F, 157.765F
            }, new float[] {
                -665.2612F, 0.626F, 157.8952F
            }, new float[] {
                -667.1034F, 0.626F, 158.0254F
            }, new float[] {
                -669.278F, 0.626F, 157.9986F
            }, new float[] {
                -671.4526F, 0.626F, 157.9717F
            }, new float[] {
                -673.6272F, 0.626F, 157.9449F
            }, new float[] {
                -675.8018F, 0.626F, 157.9181F
            }, new float[] {
                -677.9763F, 0.626F, 157.8913F
            }, new float[] {
                -680.1509F, 0.626F, 157.8644F
            }, new float[] {
                -682.5983F, 0.626F, 157.6078F
            }, new float[] {
                -685.0457F, 0.626F, 157.3513F
            }, new float[] {
                -687.493F, 0.626F, 157.0947F
            }, new float[] {
                -689.9404F, 0.626F, 156.8381F
            }, new float[] {
                -692.3878F, 0.626F, 156.5815F
            }, new float[] {
                -694.8352F, 0.626F, 156.3249F
            }, new float[] {
                -697.2826F, 0.626F, 155.811F
            }, new float[] {
                -699.73F, 0.626F, 155.297F
            }, new float[] {
                -702.1774F, 0.626F, 154.7831F
            }, new float[] {
                -704.6248F, 0.626F, 154.2692F
            }, new float[] {
                -707.0723F, 0.626F, 153.7553F
            }, new float[] {
                -709.5197F, 0.626F, 153.2413F
            }, new float[] {
                -712.0553F, 0.626F, 152.5081F
            }, new float[] {
                -714.5909F, 0.626F, 151.7749F
            }, new float[] {
                -717.1266F, 0.626F, 151.0416F
            }, new float[] {
                -719.6623F, 0.626F, 150.3084F
            }, new float[] {
                -722.1979F, 0.626F, 149.5751F
            }, new float[] {
                -724.7336F, 0.626F, 148.8419F
            }, new float[] {
                -727.2041F, 0.626F, 147.9534F
            }, new float[] {
                -729.6747F, 0.626F, 147.065F
            }, new float[] {
                -732.1453F, 0.626F, 146.1765F
            }, new float[] {
                -734.6158F, 0.626F, 145.288F
            }, new float[] {
                -737.0863F, 0.626F, 144.3996F
            }, new float[] {
                -739.5569F, 0.626F, 143.5111F
            }, new float[] {
                -741.5294F, 0.626F, 142.4474F
            }, new float[] {
                -743.502F, 0.626F, 141.3838F
            }, new float[] {
                -745.4745F, 0.626F, 140.3202F
            }, new float[] {
                -747.4471F, 0.626F, 139.2565F
            }, new float[] {
                -749.4197F, 0.626F, 138.1929F
            }, new float[] {
                -751.3922F, 0.626F, 137.1292F
            }, new float[] {
                -753.1337F, 0.626F, 135.8956F
            }, new float[] {
                -754.8751F, 0.626F, 134.662F
            }, new float[] {
                -756.6165F, 0.626F, 133.4284F
            }, new float[] {
                -758.358F, 0.626F, 132.1948F
            }, new float[] {
                -760.0994F, 0.626F, 130.9612F
            }, new float[] {
                -761.8408F, 0.626F, 129.7276F
            }, new float[] {
                -763.5618F, 0.626F, 128.13F
            }, new float[] {
                -765.2827F, 0.626F, 126.5323F
            }, new float[] {
                -767.0037F, 0.626F, 124.9346F
            }, new float[] {
                -768.7246F, 0.626F, 123.3369F
            }, new float[] {
                -770.4456F, 0.626F, 121.7392F
            }, new float[] {
                -772.1665F, 0.626F, 120.1416F
            }, new float[] {
                -773.1747F, 0.626F, 118.5037F
            }, new float[] {
                -774.1829F, 0.626F, 116.8659F
            }, new float[] {
                -775.1912F, 0.626F, 115.2281F
            }, new float[] {
                -776.1993F, 0.6261F, 113.5902F
            }, new float[] {
                -777.2075F, 0.6261F, 111.9524F
            }, new float[] {
                -778.2158F, 0.6261F, 110.3146F
            }, new float[] {
                -779.0855F, 0.6261F, 108.4876F
            }, new float[] {
                -779.9553F, 0.6261F, 106.6606F
            }, new float[] {
                -780.8251F, 0.626F, 104.8337F
            }, new float[] {
                -781.6949F, 0.626F, 103.0067F
            }, new float[] {
                -782.5646F, 0.626F, 101.1798F
            }, new float[] {
                -783.4344F, 0.626F, 99.3528F
            }, new float[] {
                -784.0503F, 0.626F, 97.5258F
            }, new float[] {
                -784.6661F, 0.626F, 95.6989F
            }, new float[] {
                -785.2819F, 0.626F, 93.8719F
            }, new float[] {
                -785.8978F, 0.626F, 92.045F
            }, new float[] {
                -786.5135F, 0.626F, 90.218F
            }, new float[] {
                -787.1294F, 0.626F, 88.3911F
            }, new float[] {
                -787.5936F, 0.626F, 86.5641F
            }, new float[] {
                -788.0578F, 0.626F, 84.7371F
            }, new float[] {
                -788.522F, 0.626F, 82.9102F
            }, new float[] {
                -788.9862F, 0.626F, 81.0832F
            }, new float[] {
                -789.4504F, 0.626F, 79.2563F
            }, new float[] {
                -789.9146F, 0.626F, 77.4293F
            }, new float[] {
                -790.3676F, 0.626F, 75.6023F
            }, new float[] {
                -790.8205F, 0.626F, 73.7754F
            }, new float[] {
                -791.2734F, 0.626F, 71.9484F
            }, new float[] {
                -791.7264F, 0.626F, 70.1215F
            }, new float[] {
                -792.1794F, 0.626F, 68.2945F
            }, new float[] {
                -792.6323F, 0.626F, 66.4676F
            }, new float[] {
                -792.9678F, 0.626F, 64.6406F
            }, new float[] {
                -793.3033F, 0.626F, 62.8136F
            }, new float[] {
                -793.6387F, 0.626F, 60.9867F
            }, new float[] {
                -793.9742F, 0.626F, 59.1597F
            }, new float[] {
                -794.3097F, 0.626F, 57.3327F
            }, new float[] {
                -794.6451F, 0.626F, 55.5058F
            }, new float[] {
                -794.8566F, 0.626F, 53.6788F
            }, new float[] {
                -795.0679F, 0.626F, 51.8518F
            }, new float[] {
                -795.2794F, 0.626F, 50.0249F
            }, new float[] {
                -795.4908F, 0.626F, 48.1979F
            }, new float[] {
                -795.7021F, 0.626F, 46.371F
            }, new float[] {
                -795.9136F, 0.626F, 44.544F
            }, new float[] {
                -796.1418F, 0.626F, 42.717F
            }, new float[] {
                -796.3699F, 0.626F, 40.8901F
            }, new float[] {
                -796.5981F, 0.626F, 39.0631F
            }, new float[] {
                -796.8264F, 0.626F, 37.2362F
            }, new float[] {
                -797.0546F, 0.626F, 35.4092F
            }, new float[] {
                -797.2827F, 0.626F, 33.5823F
            }, new float[] {
                -797.4707F, 0.626F, 31.7553F
            }, new float[] {
                -797.6588F, 0.626F, 29.9284F
            }, new float[] {
                -797.8468F, 0.626F, 28.1014F
            }, new float[] {
                -798.0349F, 0.626F, 26.2744F
            }, new float[] {
                -798.2229F, 0.626F, 24.4475F
            }, new float[] {
                -798.4109F, 0.626F, 22.6205F
            }, new float[] {
                -798.7399F, 0.626F, 19.0406F
            }, new float[] {
                -799.069F, 0.626F, 15.4607F
            }, new float[] {
                -799.398F, 0.626F, 11.8808F
            }, new float[] {
                -799.7271F, 0.626F, 8.301F
            }, new float[] {
                -800.0561F, 0.626F, 4.7211F
            }, new float[] {
                -800.3851F, 0.626F, 1.1412F
            }, new float[] {
                -800.6889F, 0.626F, -2.5127F
            }, new float[] {
                -800.9927F, 0.626F, -6.1666F
            }, new float[] {
                -801.2964F, 0.626F, -9.8206F
            }, new float[] {
                -801.6002F, 0.626F, -13.4745F
            }, new float[] {
                -801.9039F, 0.626F, -17.1284F
            }, new float[] {
                -802.2077F, 0.626F, -20.7823F
            }, new float[] {
                -802.3156F, 0.626F, -24.4363F
            }, new float[] {
                -802.4235F, 0.626F, -28.0902F
            }, new float[] {
                -802.5314F, 0.626F, -31.7441F
            }, new float[] {
                -802.6392F, 0.626F, -35.398F
            }, new float[] {
                -802.7471F, 0.626F, -39.0519F
            }, new float[] {
                -802.855F, 0.626F, -42.7058F
            }, new float[] {
                -802.9629F, 0.626F, -46.3598F
            }, new float[] {
                -803.0707F, 0.626F, -50.0137F
            }, new float[] {
                -803.1786F, 0.626F, -53.6676F
            }, new float[] {
                -803.2866F, 0.626F, -57.3215F
            }, new float[] {
                -803.3944F, 0.626F, -60.9754F
            }, new float[] {
                -803.5023F, 0.626F, -64.6293F
            }, new float[] {
                -803.4355F, 0.626F, -68.2833F
            }, new float[] {
                -803.3687F, 0.626F, -71.9372F
            }, new float[] {
                -803.3019F, 0.626F, -75.5911F
            }, new float[] {
                -803.235F, 0.626F, -79.245F
            }, new float[] {
                -803.1682F, 0.626F, -82.8989F
            }, new float[] {
                -803.1014F, 0.626F, -86.5528F
            }, new float[] {
                -803.0345F, 0.626F, -90.2068F
            }, new float[] {
                -802.9677F, 0.626F, -93.8607F
            }, new float[] {
                -802.9009F, 0.626F, -97.5146F
            }, new float[] {
                -802.8341F, 0.626F, -101.1685F
            }, new float[] {
                -802.7673F, 0.626F, -104.8225F
            }, new float[] {
                -802.7004F, 0.626F, -108.4764F
            }, new float[] {
                -802.6049F, 0.626F, -112.1303F
            }, new float[] {
                -802.5092F, 0.626F, -115.7842F
            }, new float[] {
                -802.4136F, 0.626F, -119.4381F
            }, new float[] {
                -802.3181F, 0.626F, -123.0921F
            }, new float[] {
                -802.2224F, 0.626F, -126.746F
            }, new float[] {
                -802.1268F, 0.626F, -130.3999F
            }, new float[] {
                -802.0312F, 0.626F, -134.0538F
            }, new float[] {
                -801.9355F, 0.626F, -137.7077F
            }, new float[] {
                -801.84F, 0.626F, -141.3617F
            }, new float[] {
                -801.7443F, 0.626F, -145.0156F
            }, new float[] {
                -801.6487F, 0.626F, -148.6695F
            }, new float[] {
                -801.553F, 0.626F, -152.3235F
            }, new float[] {
                -801.2917F, 0.626F, -155.9774F
            }, new float[] {
                -801.0303F, 0.626F, -159.6313F
            }, new float[] {
                -800.769F, 0.626F, -163.2852F
            }, new float[] {
                -800.5076F, 0.626F, -166.9391F
            }, new float[] {
                -800.2463F, 0.626F, -170.593F
            }, new float[] {
                -799.9849F, 0.626F, -174.2469F
            }, new float[] {
                -799.7235F, 0.626F, -177.9008F
            }, new float[] {
                -799.4622F, 0.626F, -181.5547F
            }, new float[] {
                -799.2008F, 0.626F, -185.2087F
            }, new float[] {
                -798.9394F, 0.626F, -188.8626F
            }, new float[] {
                -798.678F, 0.626F, -192.5165F
            }, new float[] {
                -798.4166F, 0.626F, -196.1704F
            }, new float[] {
                -798.0171F, 0.626F, -199.8244F
            }, new float[] {
                -797.6176F, 0.626F, -203.4783F
            }, new float[] {
                -797.218F, 0.626F, -207.1322F
            }, new float[] {
                -796.8185F, 0.626F, -210.7861F
            }, new float[] {
                -796.4189F, 0.626F, -214.4401F
            }, new float[] {
                -796.0194F, 0.626F, -218.094F
            }, new float[] {
                -795.4446F, 0.626F, -221.7479F
            }, new float[] {
                -794.8699F, 0.626F, -225.4018F
            }, new float[] {
                -794.2952F, 0.626F, -229.0558F
            }, new float[] {
                -793.7205F, 0.626F, -232.7097F
            }, new float[] {
                -793.1457F, 0.626F, -236.3636F
            }, new float[] {
                -792.571F, 0.626F, -240.0175F
            }, new float[] {
                -792.108F, 0.626F, -241.9643F
            }, new float[] {
                -791.6451F, 0.626F, -243.9111F
            }, new float[] {
                -791.1821F, 0.626F, -245.8579F
            }, new float[] {
                -790.7191F, 0.626F, -247.8047F
            }, new float[] {
                -790.2562F, 0.626F, -249.7515F
            }, new float[] {
                -789.7932F, 0.626F, -251.6983F
            }, new float[] {
                -789.3185F, 0.626F, -253.4672F
            }, new float[] {
                -788.8439F, 0.626F, -255.236F
            }, new float[] {
                -788.3693F, 0.626F, -257.0049F
            }, new float[] {
                -787.8947F, 0.626F, -258.7737F
            }, new float[] {
                -787.42F, 0.626F, -260.5426F
            }, new float[] {
                -786.9454F, 0.626F, -262.3115F
            }, new float[] {
                -785.9678F, 0.626F, -264.6169F
            }, new float[] {
                -784.9903F, 0.626F, -266.9223F
            }, new float[] {
                -784.0128F, 0.626F, -269.2278F
            }, new float[] {
                -783.0353F, 0.626F, -271.5332F
            }, new float[] {
                -782.0577F, 0.626F, -273.8386F
            }, new float[] {
                -781.0802F, 0.626F, -276.144F
            }, new float[] {
                -780.1494F, 0.626F, -277.7869F
            }, new float[] {
                -779.2186F, 0.626F, -279.4297F
            }, new float[] {
                -778.2878F, 0.626F, -281.0725F
            }, new float[] {
                -777.3571F, 0.626F, -282.7153F
            }, new float[] {
                -776.4263F, 0.626F, -284.3581F
            }, new float[] {
                -775.4955F, 0.626F, -286.0009F
            }, new float[] {
                -774.3569F, 0.626F, -287.6534F
            }, new float[] {
                -773.2183F, 0.626F, -289.3058F
            }, new float[] {
                -772.0797F, 0.626F, -290.9583F
            }, new float[] {
                -770.9412F, 0.626F, -292.6108F
            }, new float[] {
                -769.8026F, 0.626F, -294.2632F
            }, new float[] {
                -768.664F, 0.626F, -295.9157F
            }, new float[] {
                -767.2297F, 0.626F, -297.5863F
            }, new float[] {
                -765.7955F, 0.626F, -299.257F
            }, new float[] {
                -764.3611F, 0.626F, -300.9276F
            }, new float[] {
                -762.9269F, 0.626F, -302.5983F
            }, new float[] {
                -761.4926F, 0.626F, -304.2689F
            }
        }));
    }

    /**
     * Private and called only from the constructor here, so the stored path is fixed once
     * construction finishes, unless a caller modifies the array it gets back. It takes no copy and
     * does no checking: a null, empty or ragged array would be kept exactly as passed. The outer
     * array and every row are then shared between the caller's reference and this object.
     */
    private void setPoints(float newPoints[][])
    {
        // Replaces the whole reference in one assignment rather than copying rows into an existing
        // array, so any array obtained from an earlier getPoints call would keep pointing at the
        // old data.
        points = newPoints;
    }

    /**
     * Final and side-effect free, so repeated calls on the same instance return the identical
     * outer array each time, with no new allocation per call. Callers index it as
     * getPoints()[i][0], [i][1] and [i][2] for x, y and z of point i. Iterating from 0 up to
     * length - 1 visits the loop once in travel order; the segment back from the last point to
     * index 0 has to be handled by the caller.
     */
    public final float[][] getPoints()
    {
        // Returns the field reference itself, so a caller that writes into the outer array or into
        // any row changes the path that every later call on this instance returns. Two callers on
        // the same instance therefore see each other's edits. Separate instances are unaffected
        // because each constructor call builds its own arrays.
        return points;
    }
}
